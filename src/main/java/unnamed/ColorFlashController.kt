/*
 * Shows a full-window coloured view over the activity and steps it through the queued colours on
 * the main thread. start() launches flashColors, which adds the view to the decor view once and
 * shows it. For each colour it then sets the background, triggers an engine event and waits that
 * colour's display time. Afterwards the view is hidden, the list is cleared and flashing is reset.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.Window
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import morpho.urt.msc.mscengine.MSCEngine

class ColorFlashController {
    @JvmField val colors = mutableListOf<IlluminationColor>()
    @JvmField var flashing = false

    val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var colorEmitter: View
    internal var emitterAttached = false

    fun start(window: Window) = scope.launch { flashColors(window) }

    internal suspend fun flashColors(window: Window) {
        val decorView = window.decorView as ViewGroup

        // The emitter is created once per controller and sized to the decor view's dimensions at
        // that moment.
        if (!emitterAttached) {
            colorEmitter = View(decorView.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    decorView.width,
                    decorView.height
                )
            }

            decorView.addView(colorEmitter)
            emitterAttached = true
        }

        colorEmitter.visibility = View.VISIBLE
        colorEmitter.bringToFront()

        colors.forEach {
            colorEmitter.setBackgroundColor(it.displayColor)
            MSCEngine.getInstance()?.TriggerEvent(327688)
            delay(it.displayTime)
        }

        colorEmitter.visibility = View.GONE
        colors.clear()
        flashing = false
    }
}
