/*
 * Maps the is_active and expiration_date JSON fields through Gson names and parses the date string
 * each time expDate is read.
 */
package gov.ny.its.nysparks.network.responses

import com.google.gson.annotations.SerializedName
import gov.ny.its.nysparks.utilities.Converters
import org.threeten.bp.LocalDate

data class PassVerifyResponse(@SerializedName("is_active")
                              val isValid: Boolean,
                              @SerializedName("expiration_date")
                              val expDateStr: String) {

    /**
     * Throws if Converters returns null for expDateStr.
     */
    val expDate: LocalDate
        get() {
            return Converters.fromIsoStringToDate(expDateStr)!!
        }
}
