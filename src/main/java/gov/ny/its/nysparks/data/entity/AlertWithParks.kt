/*
 * Room relation result loading one alert with its area links and, through the area-alert junction,
 * its areas, then exposing only areas that are active and whose link to this alert is active.
 */
package gov.ny.its.nysparks.data.entity

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Junction
import androidx.room.Relation

data class AlertWithParks(
    @Embedded
    val alert: AlertEntity,

    @Relation(
        parentColumn = "alert_id",
        entityColumn = "alert_id"
    )
    private val _areaAlerts: List<AreaAlertEntity>,

    // Unfiltered; only areas that are active themselves and whose alert link
    // is active are exposed through areas and areaNames.
    @Relation(
        parentColumn = "alert_id",
        entityColumn = "area_id",
        entity = AreaEntity::class,
        associateBy = Junction(AreaAlertEntity::class)
    )
    private val _areas: List<AreaEntity>
) {
    /**
     * Keeps an area only if it is active and the first link with its area id is active; no
     * matching link drops it. Computed once on construction.
     */
    @Ignore
    val areas: List<AreaEntity> =
            _areas.filter { area: AreaEntity -> area.isActive && _areaAlerts.firstOrNull { aa -> aa.areaId == area.areaId }?.isActive == true }
                .map { it }

    @Ignore
    val areaNames: List<String> =
            _areas.filter { area: AreaEntity -> area.isActive && _areaAlerts.firstOrNull { aa -> aa.areaId == area.areaId }?.isActive == true }
                .map { it.name }
}
