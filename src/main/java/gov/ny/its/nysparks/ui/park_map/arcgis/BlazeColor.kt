/*
 * Lists the blaze colour names a trail can carry; colorValue is the exact text that
 * BottomSheetFragment.setColor compares each blaze string against to pick its icon and tint.
 */
package gov.ny.its.nysparks.ui.park_map.arcgis

enum class BlazeColor(val colorValue: String) {
    AQUA("Aqua"),
    BLACK("Black"),
    BLUE("Blue"),
    BROWN("Brown"),
    DARKGREEN("Dark Green"),
    GRAY("Gray"),
    ORANGE("Orange"),
    WHITE("White"),
    YELLOW("Yellow"),
    GREEN("Green"),
    LIGHTBLUE("Light Blue"),
    LIGHTPURPLE("Light Purple"),
    LIME("Lime"),
    PINK("Pink"),
    PURPLE("Purple"),
    RED("Red"),
    TEAL("Teal"),
    TAN("Tan"),
    MAROON("Maroon"),
    LIGHTPINK("Light Pink")
}
