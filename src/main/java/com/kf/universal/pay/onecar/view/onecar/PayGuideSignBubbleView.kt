/*
 * Inflates the guide bubble layout into this RelativeLayout and shows a tip with an arrow pointing
 * up or down. The close button gets its PayGuideSignClickListener once in init. setContent can be
 * called again and again to replace the close callback, the text and the arrow direction.
 */
package com.kf.universal.pay.onecar.view.onecar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.kf.universal.pay.onecar.R

/**
 * description: 引导气泡
 */
class PayGuideSignBubbleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mView = LayoutInflater.from(context).inflate(R.layout.universal_guide_sign_bubble_view, this)
    private val tvContent: TextView = mView.findViewById(R.id.sign_tips_text)
    private val btnClose: ImageView = mView.findViewById(R.id.sign_tips_close)
    private val ivIndicatorUp: ImageView = mView.findViewById(R.id.sign_tips_indicator_up)
    private val ivIndicatorDown by lazy { mView.findViewById<ImageView>(R.id.sign_tips_indicator_down) }

    internal var mCloseListener: (() -> Unit)? = null

    init {
        btnClose.setOnClickListener(PayGuideSignClickListener(this))
    }

    fun setContent(tips:String? , isDown : Boolean = true , onCloseListener: () -> Unit){
        mCloseListener = onCloseListener
        // A null tip keeps whatever text is already shown.
        if (tips != null){
            tvContent.text = tips
        }
        // Exactly one arrow stays visible; the default isDown=true shows the down arrow and hides
        // the up one.
        ivIndicatorDown.visibility = if (isDown) View.VISIBLE else View.GONE
        ivIndicatorUp.visibility = if (isDown) View.GONE else View.VISIBLE
    }
}
