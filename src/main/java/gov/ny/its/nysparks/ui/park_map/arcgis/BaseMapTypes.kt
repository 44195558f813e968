/*
 * Lists the base map choices, each paired with its display label in baseMapValue.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

enum class BaseMapTypes(val baseMapValue: String) {
    IMAGERY_WITH_LABELS("Imagery w/ Labels"),
    STREETS("Streets"),
    TERRAIN_WITH_LABELS("Terrain w/ Labels"),
    TOPOGRAPHIC_DEFAULT("Topographic (Default)")
}
