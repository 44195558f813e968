package gov.ny.its.nysparks.repos

/**
 * A generic class that holds either a value or an exception.
 */
sealed class Result<out T: Any> {
    data class Success<out T: Any>(val data: T): Result<T>()
    /**
     * Error holds Nothing, so with out variance it fits any Result<T>.
     */
    data class Error(val exception: Exception): Result<Nothing>()
}
