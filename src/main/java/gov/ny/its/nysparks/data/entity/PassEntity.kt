/*
 * Stores a pass number as a row of the Room table passes, with expiry date and validity optional
 * and null by default.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.LocalDate

/**
 * Only passNumber and createdDate must be given. isActive defaults to true, and modifiedDate
 * defaults to the same string as createdDate.
 */
@Entity(tableName = "passes")
data class PassEntity (
    @PrimaryKey val passId: Int = 0,
    @ColumnInfo(name = "pass_number") val passNumber: String,
    @ColumnInfo(name = "exp_date") val expDate: LocalDate? = null,
    @ColumnInfo(name = "is_valid") val isValid: Boolean? = null,
    @ColumnInfo(name = "created_date") val createdDate: String,
    @ColumnInfo(name = "is_active") val isActive: Boolean = true,
    val modifiedDate: String = createdDate
)
