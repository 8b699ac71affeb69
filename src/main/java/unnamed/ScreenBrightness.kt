/*
 * Sets a window's screen brightness on the main thread by changing its layout attributes and
 * assigning them back, which is what applies the new value to the window.
 */
package unnamed

import android.view.Window
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenBrightness(private val window: Window) {
    private val scope = CoroutineScope(Dispatchers.Main)

    fun setBrightness(brightness: Float) {
        scope.launch {
            val attributes = window.attributes.apply {
                screenBrightness = brightness
            }

            window.attributes = attributes
        }
    }

    companion object
}
