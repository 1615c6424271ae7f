/*
 * Shows a non-cancellable bottom dialog that steps through text-and-animation resources chosen by
 * an order dispatch type. show() puts the type into the arguments and passes the fragment to
 * DialogManager. onCreateView finds the two views, and onViewCreated loads the resource list and
 * starts playAnim. Each step posts playAnimTask after its duration to advance animIndex until the
 * list runs out. onDestroyView removes any pending step.
 */
package com.didi.sdk.business.orderselector.view.widgets.fortythreeprcmqbtk

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.business.orderselector.constants.GrabDialogRes
import com.didi.sdk.business.orderselector.constants.GrabDialogResources
import com.didi.sdk.business.view.DialogManager
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.UiThreadUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.LottieSupportNetImageView

class OrderGrabLoadingDialog : DialogFragment() {

    /**
     * Set in onCreateView; performPlayAnim skips them when they are null.
     */
    private var animView: LottieSupportNetImageView? = null
    private var tipsView: KfTextView? = null

    /**
     * Steps for the current dispatch type, refilled in onViewCreated. animIndex can equal the list
     * size once the sequence has ended.
     */
    private val animRes = ArrayList<GrabDialogRes>()
    internal var animIndex = 0

    // Moves on to the next animation step once the current one has finished.
    private val playAnimTask = Runnable {
        animIndex++
        playAnim()
    }

    companion object {
        const val KEY_ORDER_DISPATCH_TYPE = "key_order_dispatch_type"
        /**
         * The dispatch type goes into the arguments so that onViewCreated can read it back.
         */
        fun show(fragmentManager: FragmentManager, orderDispatchType: Int): OrderGrabLoadingDialog {
            return OrderGrabLoadingDialog().apply {
                arguments = bundleOf(
                    KEY_ORDER_DISPATCH_TYPE to orderDispatchType
                )
                isCancelable = false
                DialogManager.getInstance()
                    .showDialog(fragmentManager, this, 0)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Gives a title-less, full-width, bottom-anchored window with a transparent background
        // that ignores outside taps.
        return Dialog(requireContext(), R.style.KfDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(this@OrderGrabLoadingDialog::onKey)
            setCancelable(false)

            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes = attributes.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    windowAnimations = R.style.BottomDialogAnimStyle
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(
            R.layout.dialog_grab_order_loading, container,
            false
        )
        animView = rootView.findViewById(R.id.animView)
        tipsView = rootView.findViewById(R.id.loading_text)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to dispatch type 0.
        val dispatchType = arguments?.getInt(KEY_ORDER_DISPATCH_TYPE, 0) ?: 0
        val res = GrabDialogResources.getResources(dispatchType)
        // Resetting the list and the index restarts the sequence from the first step each time the
        // view is created.
        animRes.clear()
        animRes.addAll(res)
        animIndex = 0
        playAnim()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Drops the pending step so the chain stops once the view is gone.
        UiThreadUtil.removeCallbacks(playAnimTask)
        super.onDestroyView()
    }

    internal fun playAnim() {
        // With 3 resources, steps 0 to 2 play. The task then raises animIndex to 3 and posts
        // nothing more, so the last text and animation stay on screen.
        if (animIndex < animRes.size) {
            val res = animRes[animIndex]
            performPlayAnim(res)
        }
    }

    private fun performPlayAnim(res: GrabDialogRes) {
        tipsView?.text = FragmentUtils.getString(res.textId)
        animView?.setUrl(res.animUrl)
        UiThreadUtil.postDelayed(playAnimTask, res.duration)
    }

    /**
     * Returning true consumes the back key, so back cannot dismiss the dialog. Other keys pass
     * through.
     */
    fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
