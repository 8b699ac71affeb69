package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.Window
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import morpho.urt.msc.mscengine.MSCEngine

class ColorFlashController {
    val colors = mutableListOf<IlluminationColor>()
    var flashing = false

    val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var colorEmitter: View
    internal var emitterAttached = false

    internal suspend fun flashColors(window: Window) {
        val decorView = window.decorView as ViewGroup

        // The emitter is created once, sized to the decor view at that moment, and reused on later
        // calls.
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

        // Colours play in list order, each held for its duration, with one engine event per colour
        // change.
        colors.forEach {
            colorEmitter.setBackgroundColor(it.color)
            MSCEngine.getInstance()?.TriggerEvent(327688)
            delay(it.duration)
        }

        // The list is cleared so the next flash starts with newly queued colours.
        colorEmitter.visibility = View.GONE
        colors.clear()
        flashing = false
    }
}
