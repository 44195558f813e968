/*
 * Groups one area row with its related rows from three child tables, which Room loads by matching
 * each child's area_id to the area's area_id.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * An area with no matching child rows gets an empty list for that table.
 */
data class FullPark (
    @Embedded val area: AreaEntity,
    @Relation(
        parentColumn = "area_id",
        entityColumn = "area_id"
    )
    val areaKbygs: List<AreaKbygEntity>,
    @Relation(
        parentColumn = "area_id",
        entityColumn = "area_id"
    )
    val areaHours: List<AreaHoursEntity>,
    @Relation(
        parentColumn = "area_id",
        entityColumn = "area_id"
    )
    val areaLatlongs: List<AreaLatlongEntity>
)
