/*
 * Spins a refresh icon while the most recent loading status posted on the default EventBus says
 * loading. The view takes the lifecycle of its FragmentActivity, stops the spin on stop, on detach
 * and when made gone, and restarts it on start, on attach or on a new loading status. Each run is
 * one 1500 ms turn, and the end of each turn decides whether another follows. On destroy, the view
 * leaves both the bus and the lifecycle.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.peltelin.driver.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeLocationRefreshButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ImageView(context, attrs, defStyleAttr), Animation.AnimationListener, LifecycleObserver {

    private var isLoading = false
    private var animRunning = false
    private val lifecycle: Lifecycle
    /**
     * Built on first use as a single full turn about the view's centre with no repeats, so the
     * loading flag is checked again between turns.
     */
    private val mAnim: Animation by lazy {
        RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5F).apply {
            duration = ANIM_DURATION
            fillAfter = true
            interpolator = LinearInterpolator()
            repeatCount = 0
            setAnimationListener(this@HomeLocationRefreshButton)
        }
    }

    init {
        // The lifecycle that drives start, stop and unsubscribing comes from this activity, so any
        // other context is rejected.
        if (context !is FragmentActivity) {
            throw IllegalArgumentException("The type of context must be FragmentActivity.")
        }
        lifecycle = context.lifecycle
        lifecycle.addObserver(this)
        scaleType = ScaleType.FIT_CENTER
        setImageResource(R.drawable.ic_home_loc_refresh)
        // Registration happens on construction and is undone when the activity is destroyed, so
        // the bus keeps no reference to a view of a finished screen.
        EventBus.getDefault().register(this)
    }

    /**
     * Being sticky, the last status posted is delivered as soon as the view registers, so a view
     * built after loading began still spins.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoadingStatusChanged(status: LoadingStatus?) {
        if (status != null && status.isLoading) {
            isLoading = true
            this.startAnimIfIsLoading(mAnim)
        } else {
            isLoading = false
        }
    }

    private fun startAnimIfIsLoading(animation: Animation) {
        if (isLoading && !animRunning && visibility == View.VISIBLE) {
            clearAnimation()
            startAnimation(animation)
        }
    }

    private fun stopAnimImmediately() {
        clearAnimation()
        mAnim.cancel()
    }

    /**
     * When the status turns false, the current turn still completes and the spin ends here.
     */
    override fun onAnimationEnd(animation: Animation) {
        this.startAnimIfIsLoading(animation)
    }

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationStart(animation: Animation) {}

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        this.startAnimIfIsLoading(mAnim)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        this.stopAnimImmediately()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        lifecycle.removeObserver(this)
    }

    override fun setVisibility(visibility: Int) {
        // Only GONE cancels mid-turn.
        if (visibility == GONE) {
            stopAnimImmediately()
        }
        super.setVisibility(visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.startAnimIfIsLoading(mAnim)
    }

    override fun onDetachedFromWindow() {
        stopAnimImmediately()
        super.onDetachedFromWindow()
    }

    class LoadingStatus(val isLoading: Boolean)

    companion object {

        private const val ANIM_DURATION = 1500L
    }
}
