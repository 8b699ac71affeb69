package constants

/** The screen MainActivity runs on, in pixels and densities, as the screens read it to fit their layouts. */
data class ScreenSizeModel(
    val width: Int,
    val height: Int,
    val density: Float,
    val densityDpi: Int,
    val xdpi: Float,
    val ydpi: Float
) {
    /** The width in density-independent pixels. */
    val widgetWidthDp: Int get() = (width / density).toInt()
}

/** Facts of the device the app runs on. */
object ConstantsKioskInfo {
    @JvmStatic
    var screenSizeModel = ScreenSizeModel(0, 0, 1f, 0, 0f, 0f)

    /** Below these (pixels; dp for smallScreenWidth) a screen is small, and the forms move up. */
    const val widthThreshold = 720
    const val smallScreenWidth = 360
    const val screenHeightThreshold = 1280
}
