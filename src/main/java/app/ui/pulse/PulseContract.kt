/*
 * Declares what a scene target exposes: its horizontal centre, its position and its view, plus
 * steps for the intro, progress, pulsing and the in-progress, success and error states. Each step
 * returns a PulseContract, so calls can be chained.
 */
package app.ui.pulse

import android.view.View
import geometry.Position

/** A challenge target on the scene, as PulseView shows it. */
interface PulseContract {
    val centerX: Float
    val position: Position
    val contentView: View
    fun setPosition(position: Position): PulseContract
    fun startIntro(number: Int): PulseContract
    fun setProgress(value: Int): PulseContract
    fun pulse(size: Int, multiplier: Float): PulseContract
    fun startPulse(): PulseContract
    fun showInProgress(): PulseContract
    fun stopPulse(): PulseContract
    fun showSuccess(): PulseContract
    fun showError(): PulseContract
}
