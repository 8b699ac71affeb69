package constants

/** The screen MainActivity runs on, in pixels and densities, as the screens read it to fit their layouts. */
data class ScreenSizeModel(
    val width: Int,
    val height: Int,
    val density: Float,
    val densityDpi: Int,
    val xdpi: Float,
    val ydpi: Float
)

/** Facts of the device the app runs on. */
object ConstantsKioskInfo {
    @JvmStatic
    var screenSizeModel = ScreenSizeModel(0, 0, 1f, 0, 0f, 0f)
}
