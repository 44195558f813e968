/*
 * Room access for saved passes: observable list reads plus suspend lookups, with insert, update
 * and soft delete each run in a transaction that reads the current row first.
 */
package gov.ny.its.nysparks.data.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import gov.ny.its.nysparks.data.entity.PassEntity
import org.threeten.bp.LocalDate
import java.util.Date

@Dao
interface PassDao : BaseDao<PassEntity> {
    @Query("SELECT * FROM passes ORDER BY modified_date ASC")
    fun getPasses() : LiveData<List<PassEntity>>

    @Query("SELECT pass_number FROM passes")
    suspend fun getPassNumbers() : List<String>

    @Query("SELECT * FROM passes WHERE pass_number = :passNumber")
    suspend fun getPass(passNumber: String?) : PassEntity

    /**
     * True only when a row with this number is also active, so a deactivated pass counts as
     * absent.
     */
    @Query("SELECT EXISTS(SELECT * FROM passes WHERE pass_number = :passNumber AND is_active = 1)")
    suspend fun hasPass(passNumber: String?) : Boolean

    @Transaction
    suspend fun insertPass(passNumber: String) {
        // An existing active pass makes repeat calls add nothing.
        if (!hasPass(passNumber)) {
            val createdDate = Date().toString()

            insert(
                PassEntity(
                    passNumber = passNumber,
                    createdDate = createdDate)
            )
        }
    }

    @Transaction
    suspend fun updatePass(passNumber: String, expDate: LocalDate?, isValid: Boolean) {
        // Read-modify-write in one transaction: only expDate and isValid change, other columns
        // keep stored values.
        val currentPass = getPass(passNumber)
        val updatedPass = currentPass.copy(expDate = expDate, isValid = isValid)

        update(updatedPass)
    }

    @Transaction
    suspend fun logicalDelete(passNumber: String) {
        // Soft delete keeps the row but clears isActive, so hasPass then returns false.
        val pass = getPass(passNumber)
        update(pass.copy(isActive = false))
    }
}
