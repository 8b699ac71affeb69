/*
 * Draws one numbered capture target on a marker overlay, with a pulse ring, a stability progress
 * indicator and optional Lottie animations. The view is inflated hidden and becomes visible only
 * when pulse() sizes it. Three one-shot flags guard the stages: startIntro scales the view in
 * once, pulse lays it out once, and startPulse/stopPulse toggle a 1.3x enlargement. The current
 * TargetSettings drive every image swap and decide whether the pulse waves, target animation and
 * text are shown; setSettings replaces them and redraws the base state.
 */
package app.ui.pulse

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.araf.srcei.reimpresion.R
import com.airbnb.lottie.LottieAnimationView
import com.dramevik.biometricsdkuiextensions.settings.ChallengeResultSettings
import com.dramevik.biometricsdkuiextensions.settings.TargetSettings
import com.dramevik.biometricsdkuiextensions.settings.TargetSettingsBuilder
import com.dramevik.biometricsdkuiextensions.settings.TextSettings
import com.dramevik.biometricsdkuiextensions.ui.addons.CircularPulseView
import com.dramevik.biometricsdkuiextensions.ui.addons.progress.CircleProgressView
import geometry.Position
import map.overlay.MarkerOverlay

class PulseView(context: Context) : MarkerOverlay(context), PulseContract {

    init {
        inflate(context, R.layout.pulse_target, this)
        hide()
    }

    private var pulseActive: Boolean = false
    private var introStarted: Boolean = false
    private var stabilityStarted: Boolean = false
    /**
     * -1 means no Lottie progress animation; setProgressAnimation uses the same value to hide the
     * Lottie view.
     */
    private var currentAnimationRes: Int = -1
    /**
     * These defaults stay in effect until setSettings is called.
     */
    private var settings: TargetSettings = TargetSettingsBuilder().build()
    private var resultSettings: ChallengeResultSettings? = null

    /**
     * The number is written only when the text mode is NUMBERS_ONLY or ALL; otherwise the call
     * does nothing.
     */
    fun setNumber(number: Int): PulseContract = apply {
        if (isModeEnabled(TextSettings.NUMBERS_ONLY)) {
            findViewById<TextView>(R.id.txtNumber).text = number.toString()
        }
    }

    /**
     * The label reuses the number's TextView and switches it to sans-serif at 15sp. That style
     * stays in place for any number set later.
     */
    fun setLabel(text: String): PulseContract = apply {
        if (isModeEnabled(TextSettings.LABELS_ONLY)) {
            findViewById<TextView>(R.id.txtNumber).typeface = Typeface.SANS_SERIF
            findViewById<TextView>(R.id.txtNumber).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            findViewById<TextView>(R.id.txtNumber).text = text
        }
    }

    fun setResultSettings(resultSettings: ChallengeResultSettings): PulseContract = apply {
        this.resultSettings = resultSettings
    }

    fun setSettings(settings: TargetSettings): PulseContract = apply {
        this.settings = settings
        // applySettings resets the image to notSelectedImageId, so calling this after showSuccess
        // undoes the captured image.
        applySettings()
    }

    override val centerX: Float
        get() = width / 2f

    override val position: Position
        get() = Position(x, y)

    override fun setPosition(position: Position): PulseContract = apply {
        placeAt(position)
    }

    override val contentView: View
        get() = asView()

    /**
     * introStarted is never cleared, so only the first call animates. The number sets the delay:
     * number 3 gives a 600 ms start delay.
     */
    override fun startIntro(number: Int): PulseContract = apply {
        if (!introStarted) {
            introStarted = true
            animateIn(delayUnit = number)
        }
    }

    /**
     * The value is expected on a 0–100 scale. The circle gets it raw, while Lottie needs a
     * fraction: 50 becomes 0.5.
     */
    override fun setProgress(value: Int): PulseContract = apply {
        findViewById<CircleProgressView>(R.id.progressStability).setProgress(value.toFloat())
        findViewById<LottieAnimationView>(R.id.progressStabilityAnimation).apply {
            progress = value.toFloat() / 100f
        }
    }

    /**
     * Runs only once, because stabilityStarted is never reset. Example with size 80 and multiplier
     * 2: the inset is 10, so both layout dimensions get 90, the margin is 10, and the pulse view's
     * first dimension is 90. The inset uses integer division, so sizes below 8 get no growth.
     */
    override fun pulse(size: Int, multiplier: Float): PulseContract {
        if (!stabilityStarted) {
            // The view grows by an eighth of its size; half of that extra becomes the root margin.
            val margin = calculateInset(size) / 2f * multiplier
            applyScaledLayout(size.plus(calculateInset(size)), size.plus(calculateInset(size)), multiplier)
            setRootMargin(margin.toInt())
            findViewById<CircularPulseView>(R.id.circularPulse).setDimensions(size.plus(calculateInset(size)) * multiplier / 2f, margin)
            show()
            stabilityStarted = true
        }
        return this
    }

    /**
     * pulseActive stops a second call from restarting the enlargement; stopPulse clears it.
     */
    override fun startPulse(): PulseContract = apply {
        if (!pulseActive) {
            pulseActive = true
            enlarge()
        }
    }

    // region center image logic
    override fun setImage(imageRes: Int) {
        findViewById<View>(R.id.backgroundImage).setBackgroundResource(imageRes)
    }

    /**
     * The repeating pulse starts only when the waves count is positive. The target animation plays
     * only when markCurrentTarget is true.
     */
    override fun showInProgress(): PulseContract = apply {
        setImage(settings.selectedImageId)
        runIfPositiveCount {
            findViewById<CircularPulseView>(R.id.circularPulse).startRepeatingPulse()
        }
        showTargetAnimation()

    }

    override fun stopPulse(): PulseContract = apply {
        if (pulseActive) {
            pulseActive = false
            resetScale()
        }
    }

    /**
     * stopPulse returns the scale to 1 only if an enlargement is active. The image and number are
     * then dimmed to capturedOpacity, and the Lottie progress is made invisible but keeps its
     * space in the layout.
     */
    override fun showSuccess(): PulseContract = apply {
        hideTargetAnimation()
        findViewById<TextView>(R.id.txtNumber).visibility = View.GONE
        stopPulse()
        setImage(settings.capturedImageId)
        runIfEnabled {
            findViewById<CircularPulseView>(R.id.circularPulse).stopPulse()
        }
        findViewById<View>(R.id.backgroundImage).alpha = settings.capturedOpacity
        findViewById<TextView>(R.id.txtNumber).alpha = settings.capturedOpacity
        findViewById<LottieAnimationView>(R.id.progressStabilityAnimation).visibility = View.INVISIBLE
    }
    /**
     * Only the image changes; the pulse, enlargement and target animation keep their current
     * state.
     */
    override fun showError(): PulseContract = apply {
        setImage(settings.startingPointImageId)
    }
    // endregion

    private fun setProgressAnimation(resId: Int) {
        // With a resource, Lottie takes over and the circle progress is hidden. With -1, Lottie is
        // hidden and the circle's visibility is left unchanged.
        if (resId != -1) {
            currentAnimationRes = resId
            findViewById<LottieAnimationView>(R.id.progressStabilityAnimation).apply {
                setAnimation(resId)
            }
            findViewById<CircleProgressView>(R.id.progressStability).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<LottieAnimationView>(R.id.progressStabilityAnimation).visibility =
                View.GONE
        }
    }

    private fun applySettings(): PulseContract = apply {
        setImage(settings.notSelectedImageId)
        findViewById<CircularPulseView>(R.id.circularPulse).applySettings(settings.pulseAnimation)
        setProgressAnimation(settings.progressAnimationResId)
    }

    private fun setRootMargin(margin: Int) {
        val root = findViewById<FrameLayout>(R.id.root)
        val params = root.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(margin, margin, margin, margin)
    }

    private fun calculateInset(componentSize: Int): Int {
        // Integer division: 100 gives 12, and 7 gives 0.
        return componentSize / 8
    }

    private fun enlarge() {
        animate()
            .scaleX(1.3f)
            .scaleY(1.3f)
            .setStartDelay(0)
            .setDuration(500)
            .setListener(null)
            .start()
    }

    private fun animateIn(delayUnit: Int) {
        // Scale is forced to 0 first, so the view grows from nothing even if it was already drawn.
        scaleX = 0f
        scaleY = 0f
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(800)
            .setStartDelay(200L * delayUnit)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // A single pulse plays once the view reaches full size.
                    findViewById<CircularPulseView>(R.id.circularPulse).startSinglePulse()
                }
            })
            .start()
    }

    private fun resetScale() {
        animate()
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(0)
            .setDuration(500)
            .setListener(null)
            .start()
    }

    private fun isModeEnabled(textSettings: TextSettings) =
        settings.textSettings == TextSettings.ALL || settings.textSettings == textSettings

    private fun showTargetAnimation() {
        runIfEnabled {
            findViewById<LottieAnimationView>(R.id.currentTargetAnimation).run {
                visibility = View.VISIBLE
                findViewById<LottieAnimationView>(R.id.currentTargetAnimation).playAnimation()
            }
        }
    }

    private fun hideTargetAnimation() {
        runIfEnabled {
            findViewById<LottieAnimationView>(R.id.currentTargetAnimation).cancelAnimation()
            findViewById<LottieAnimationView>(R.id.currentTargetAnimation).visibility = View.GONE
        }
    }

    private fun runIfPositiveCount(action: () -> Unit) {
        val countFromSettings: Int = settings.pulseAnimation.waves
        if (countFromSettings > 0) {
            action()
        }
    }

    private fun runIfEnabled(action: () -> Unit) {
        // Any value other than true leaves the action unrun.
        if (settings.markCurrentTarget == true) {
            action()
        }
    }
}
