/*
 * A ConstraintLayout that inflates a connection layout and animates three images: a spinning
 * loading indicator, a connected indicator faded in and out by alpha, and a start button that
 * shrinks and springs back when pressed. show, hide and hideAfterDelay each call stopLoading
 * first, so the spinner is cancelled and hidden before the connected image changes. The suspend
 * methods must be called from a coroutine and wait 600 ms before acting.
 */
package com.jalvonia.android.util.views

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConnectionBinding
import com.jalvonia.android.util.hideView
import com.jalvonia.android.util.showView
import kotlinx.coroutines.delay

class ConnectionButtonView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ConnectionBinding.inflate(LayoutInflater.from(context), this, true)
    private var loadingAnimator: ObjectAnimator? = null


    fun startLoading() {
        binding.ivLoading.showView()
        // The animator is built only on the first call and then reused, so later calls restart the
        // same infinite 900 ms rotation instead of creating new animators.
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(binding.ivLoading, View.ROTATION, 0f, 360f).apply {
                duration = 900L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        loadingAnimator?.start()
    }

    fun stopLoading() {
        loadingAnimator?.cancel()
        // cancel leaves the image at whatever angle it had reached, so rotation is reset to 0 for
        // the next start.
        binding.ivLoading.rotation = 0f
        binding.ivLoading.hideView()
    }

    fun show() {
        stopLoading()
        binding.ivConnected.animate().alpha(1f).setDuration(1000)
    }

    fun hide() {
        stopLoading()
        // Cancelling a running fade-in first stops it from raising alpha again after it is set to
        // 0.
        binding.ivConnected.animate().cancel()
        binding.ivConnected.alpha = 0f
    }

    suspend fun startLoadingDelayed(shouldDelay: Boolean) {
        if (shouldDelay) delay(600L)
        startLoading()
    }

    suspend fun hideAfterDelay() {
        playPressAnimation()
        delay(600L)
        stopLoading()
        binding.ivConnected.animate().alpha(0f).setDuration(1000)
    }

    fun pressFeedback() {
        playPressAnimation()
    }

    fun playPressAnimation() {
        binding.ivStartConnection.animate()?.scaleX(0.7f)?.scaleY(0.7f)?.setDuration(300)?.setListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationCancel(animation: android.animation.Animator) { }
            // The listener is cleared before scaling back to 1, so ending the return animation
            // does not call this callback again.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                binding.ivStartConnection.animate()?.setListener(null)
                binding.ivStartConnection.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(300)

            }
            override fun onAnimationRepeat(animation: android.animation.Animator) { }
            override fun onAnimationStart(animation: android.animation.Animator) { }
        })
    }
}
