/*
 * Alert record used both as a row of the alerts table and as the Gson parse target, so each column
 * name matches its JSON key.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * alert_id is the primary key that AlertWithParks joins area links and areas on; resourceUrl and
 * expDate are nullable, and all dates are stored as text.
 */
@Entity(tableName = "alerts")
data class AlertEntity (
    @PrimaryKey
    @ColumnInfo(name = "alert_id")
    @SerializedName("alert_id")
    val alertId: Int,

    @ColumnInfo(name = "alert_title")
    @SerializedName("alert_title")
    val title: String,

    @ColumnInfo(name = "alert_details")
    @SerializedName("alert_details")
    val details: String,

    @ColumnInfo(name = "resource_url")
    @SerializedName("resource_url")
    val resourceUrl: String?,

    @ColumnInfo(name = "date_issued")
    @SerializedName("date_issued")
    val dateIssued: String,

    @ColumnInfo(name = "expiration_date")
    @SerializedName("expiration_date")
    val expDate: String?,

    @ColumnInfo(name = "is_statewide")
    @SerializedName("is_statewide")
    val isStatewide: Boolean,

    @ColumnInfo(name = "is_active")
    @SerializedName("is_active")
    val isActive: Boolean,

    @ColumnInfo(name = "modified_date")
    @SerializedName("modified_date")
    val modifiedDate: String
)
