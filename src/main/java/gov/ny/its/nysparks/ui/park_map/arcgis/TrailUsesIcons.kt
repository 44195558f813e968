/*
 * Maps each trail-use icon name to the label shown when that icon is tapped.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

enum class TrailUsesIcons(val attributeCode: String) {
    Foot("Hiking"),
    Bike("Biking"),
    Horse("Horseback Riding"),
    XC("Cross Country Ski Trail"),
    SS("Snow-Shoeing"),
    Snowmb("Snowmobile")
}
