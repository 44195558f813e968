/*
 * Room type converters that store Date as epoch milliseconds, LocalDateTime as a UTC ISO string
 * and LocalDate as an ISO string at midnight UTC. Each instance converter delegates to the
 * matching companion function, so both paths give the same result, and null maps to null in both
 * directions.
 */
package gov.ny.its.nysparks.utilities

import androidx.room.TypeConverter
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

@Suppress("unused")
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? =
        value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? =
        date?.time

    @TypeConverter
    fun fromIsoStringToDateTime(value: String?): LocalDateTime? =
        Companion.fromIsoStringToDateTime(value)

    @TypeConverter
    fun dateTimeToIsoString(date: LocalDateTime?): String? =
        Companion.dateTimeToIsoString(date)

    @TypeConverter
    fun fromIsoStringToDate(value: String?): LocalDate? =
        Companion.fromIsoStringToDate(value)

    @TypeConverter
    fun dateToIsoString(date: LocalDate?): String? =
        Companion.dateToIsoString(date)

    companion object {
        @TypeConverter
        fun fromIsoStringToDateTime(value: String?): LocalDateTime? = value?.let {
            // The string must carry an offset or parse throws; the instant is moved into the
            // device's zone and the zone is dropped, so 12:00+02:00 read on a UTC device becomes
            // 10:00.
            OffsetDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
        }

        @TypeConverter
        fun dateTimeToIsoString(date: LocalDateTime?): String? = date?.atZone(ZoneId.systemDefault())?.withZoneSameInstant(ZoneOffset.UTC)?.format(DateTimeFormatter.ISO_DATE_TIME)

        @TypeConverter
        fun fromIsoStringToDate(value: String?): LocalDate? = value?.take(10)?.let { LocalDate.parse(it) }

        @TypeConverter
        fun dateToIsoString(date: LocalDate?): String? = date?.let { "${date}T00:00:00Z" }
    }
}
