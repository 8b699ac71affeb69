/*
 * Shows a pulse of concentric circles made of centered child views, each backed by the
 * pulse_circle drawable, which grow and fade to transparent with staggered starts. applySettings
 * stores the wave count, alpha range and color resource, and setDimensions stores the radii and
 * resizes this layout. Both must come before a start call. Each start method clears the children,
 * rebuilds and tints them, adds one animator per child to the shared AnimatorSet and starts it.
 * stopPulse ends the set and removes the children.
 */
package com.dramevik.biometricsdkuiextensions.ui.addons

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.araf.srcei.reimpresion.R
import com.dramevik.biometricsdkuiextensions.settings.PulseAnimationSettings

class CircularPulseView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {
    private val animatorSet = AnimatorSet()
    /**
     * Unscaled radius of each wave circle; while it is zero, no waves are added.
     */
    private var pulseRadius = 0f
    /**
     * Outer radius that the widest wave reaches; the layout is sized to twice this value.
     */
    private var viewSize = 0f

    private var waveCount = 0
    private var startAlpha = 0f
    private var endAlpha = 0f
    private var waveStep = 0f

    /**
     * Color resource id for the waves; -1 leaves the drawable's own color in place.
     */
    private var color = -1

    /**
     * Runs only on an empty layout, so a start after clearWaves never stacks waves. Alphas rise by
     * waveStep from startAlpha: with 4 waves from 0.2 to 0.8 they are 0.2, 0.4, 0.6 and 0.8, with
     * the last child most opaque.
     */
    private fun addWaveViews() {
        if (needsWaves()) {
            val size = (pulseRadius * 2).toInt()
            for (i in 0 until waveCount) {
                val alpha = startAlpha + i * waveStep
                val view = View(context)
                val gradientDrawable = (resources.getDrawable(R.drawable.pulse_circle) as GradientDrawable).apply { setSize(size, size) }
                view.background = gradientDrawable
                view.layoutParams = createLayoutParams(size)
                view.alpha = alpha
                addView(view)
            }
        }
    }

    private fun tintWaves() {
        if (color != -1) {
            forEachChild { view ->
                val gradientDrawable = view.background as GradientDrawable
                gradientDrawable.setColor(resources.getColor(color))
            }
        }
    }

    /**
     * With radii 50 and 50, the circle radius is 40 and viewSize is 92, so applyViewSize makes the
     * layout 184 by 184.
     */
    private fun updateDimensions(xRadius: Float, yRadius: Float) {
        pulseRadius = xRadius * 0.8f
        viewSize = (xRadius + yRadius) * 0.92f
        applyViewSize()
    }

    private fun forEachChild(action: (view: View) -> Unit) {
        for (i in 0 until childCount) {
            action.invoke(getChildAt(i))
        }
    }

    private fun forEachChildIndexed(action: (view: View, index: Int) -> Unit) {
        for (i in 0 until childCount) {
            action.invoke(getChildAt(i), i)
        }
    }

    /**
     * The fixed square size and centered gravity put all waves on one center, which they scale
     * around.
     */
    private fun createLayoutParams(size: Int): LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            width = size
            height = size
            gravity = Gravity.CENTER
        }
    }

    private fun buildSingleAnimations() = buildAnimations(false)

    private fun buildRepeatingAnimations() = buildAnimations(true)

    private fun buildAnimations(repeat: Boolean) {
        val animators = ArrayList<Animator>()
        // Per-wave scale step, chosen so the last wave ends exactly at viewSize. With viewSize
        // 100, pulseRadius 40 and 3 waves, the step is 0.5 and the targets are 1.5, 2.0 and 2.5,
        // and 40 × 2.5 = 100.
        val scale = (viewSize / pulseRadius - 1f) / waveCount
        forEachChildIndexed { view, index ->
            // One per wave. Each fades from its current alpha to 0.
            val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f)
            val scaleSize = 1 + scale + scale * index
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", scaleSize)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", scaleSize)
            var animator = ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, scaleX, scaleY)
            // Spreads the starts over one second using integer math: 3 waves give 333, so the
            // delays are 0, 333 and 666 ms.
            val delay = (1000 / waveCount * index).toLong()
            animator = if (repeat) {
                animator.applyRepeatSettings(delay)
            } else {
                animator.applySingleSettings(delay)
            }
            animators.add(animator)
        }
        animatorSet.playTogether(animators)
    }

    private fun clearWaves() {
        removeAllViews()
    }

    private fun applyViewSize() {
        // Zero means no dimensions have been set yet; otherwise the square side is the outer
        // diameter. This relies on layoutParams already being assigned.
        if (viewSize != 0f) {
            val height = (viewSize * 2).toInt()
            layoutParams.height = height
            layoutParams.width = height
        }
    }

    private fun ObjectAnimator.applySingleSettings(delay: Long): ObjectAnimator {
        return this.apply {
            duration = 1000
            startDelay = delay
        }
    }

    /**
     * Each run lasts one second and restarts forever. startDelay applies only before the first
     * run, so the stagger between waves is kept across repeats.
     */
    private fun ObjectAnimator.applyRepeatSettings(delay: Long): ObjectAnimator {
        return this.apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            duration = 1000
            startDelay = delay
        }
    }

    private fun setWaves(settings: PulseAnimationSettings) {
        waveCount = settings.waves
        // Alpha increment between neighbouring waves. A single wave gets 0, so only minAlpha is
        // used and no division by zero happens.
        waveStep = if (waveCount > 1) (settings.maxAlpha - settings.minAlpha) / (waveCount - 1) else 0f
    }

    private fun needsWaves() = childCount == 0 && pulseRadius != 0f

    fun applySettings(settings: PulseAnimationSettings) {
        setWaves(settings)
        startAlpha = settings.minAlpha
        endAlpha = settings.maxAlpha
        color = settings.colorResId
    }

    fun setDimensions(xRadius: Float, yRadius: Float) = updateDimensions(xRadius, yRadius)

    fun startSinglePulse() {
        // Ignored while the set is active, so a second call cannot rebuild the children under
        // running animators.
        if (!animatorSet.isStarted && !animatorSet.isRunning) {
            clearWaves()
            addWaveViews()
            tintWaves()
            buildSingleAnimations()
            animatorSet.start()
        }
    }

    fun startRepeatingPulse() {
        if (!animatorSet.isStarted && !animatorSet.isRunning) {
            clearWaves()
            addWaveViews()
            tintWaves()
            buildRepeatingAnimations()
            animatorSet.start()
        }
    }

    fun stopPulse() {
        // Removing the children leaves the layout empty, so the next start can rebuild them.
        if (animatorSet.isStarted && animatorSet.isRunning) {
            animatorSet.end()
            animatorSet.cancel()
            clearWaves()
        }
    }
}
