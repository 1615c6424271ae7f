package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * Reads the app's resources without a fragment or activity at hand.
 */
object FragmentUtils {

    @JvmStatic
    fun getString(@StringRes id: Int): String = GlobalContext.getAppContext().getString(id)

    /**
     * A dimension resource in whole pixels.
     */
    @JvmStatic
    fun dpToPx(@DimenRes id: Int): Int = GlobalContext.getAppContext().resources.getDimensionPixelSize(id)

    /**
     * The unrounded pixel value; dpToPx rounds it and keeps any non-zero size at least 1 px.
     */
    @JvmStatic
    fun getDimenPx(@DimenRes id: Int): Float = GlobalContext.getAppContext().resources.getDimension(id)

    @JvmStatic
    fun dimenToFloat(@DimenRes id: Int): Float = getDimenPx(id)

    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = dpToPx(id)

    @JvmStatic
    fun dpToFloat(dp: Float): Float = dp * GlobalContext.getAppContext().resources.displayMetrics.density

    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5 px, giving 28.
     */
    @JvmStatic
    fun dpToInt(dp: Float): Int = (dpToFloat(dp) + 0.5f).toInt()

    /**
     * The colour a "#RRGGBB" text names, or the colour resource where it names none.
     */
    @JvmStatic
    fun getColorOrDefault(color: String?, @ColorRes default: Int): Int =
        color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: GlobalContext.getAppContext().getColor(default)

    /**
     * The drawable filled with the colours ("#RRGGBB" texts, a gradient where more than one) and
     * rounded by the corner radii.
     */
    @JvmStatic
    fun gradientDrawable(
        drawable: GradientDrawable, orientation: GradientDrawable.Orientation, colors: List<String>,
        radiusLeftTop: Float, radiusRightTop: Float, radiusRightBottom: Float, radiusLeftBottom: Float
    ): GradientDrawable = drawable.apply {
        this.orientation = orientation
        // parseColor throws on a text it cannot read, unlike getColorOrDefault, which falls back.
        val ints = colors.map { Color.parseColor(it) }
        // A single colour goes through setColor, since a gradient takes two or more colours.
        if (ints.size == 1) setColor(ints[0]) else this.colors = ints.toIntArray()
        // cornerRadii holds an x and a y radius per corner, clockwise from the top left, so each
        // radius appears twice.
        cornerRadii = floatArrayOf(radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop,
            radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom)
    }

    /**
     * With a parent, the parent's context and theme inflate the view; without one, the application
     * context, which has no activity theme.
     */
    @JvmStatic
    @JvmOverloads
    fun inflate(@LayoutRes id: Int, parent: ViewGroup? = null, attach: Boolean = false): View =
        LayoutInflater.from(parent?.context ?: GlobalContext.getAppContext()).inflate(id, parent, attach)

    /**
     * Goes to the destination through the fragment's navigation controller.
     */
    @JvmStatic
    fun navigate(fragment: Fragment, directions: NavDirections) =
        NavHostFragment.findNavController(fragment).navigate(directions)

    /**
     * Leaves the fragment: back on its navigation stack, or removed when it has none.
     */
    @JvmStatic
    fun removeFragment(fragment: Fragment) {
        // findNavController throws IllegalStateException when the fragment has no navigation host;
        // that counts as nothing popped.
        val popped = try {
            NavHostFragment.findNavController(fragment).popBackStack()
        } catch (e: IllegalStateException) {
            false
        }
        // parentFragmentManager throws when the fragment is not added, hence the check;
        // commitAllowingStateLoss lets this run after state was saved.
        if (!popped && fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
