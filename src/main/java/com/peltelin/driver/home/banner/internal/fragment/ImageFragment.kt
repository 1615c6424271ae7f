/*
 * Shows one popup banner as an image, using banner data passed through fragment arguments.
 * newInstance stores the data, onCreate reads it into mData, and onViewCreated loads the picture
 * and sets up the click handlers. A tap on the image tracks the click, then either opens the link
 * and closes the popup, or passes the click to onClickBanner.
 */
package com.peltelin.driver.home.banner.internal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.didi.sdk.business.api.LinkRouter
import com.didi.sdk.tools.utils.CharSequenceUtil
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.model.PopupBannerItem
import com.peltelin.driver.splash.api.AdTrackHelper
import com.peltelin.driver.util.AppEventTracker

class ImageFragment : PopupBannerItemFragment() {

    private lateinit var mData: PopupBannerItem.Data

    override val data: PopupBannerItem.Data
        get() = mData

    companion object {
        fun newInstance(data: PopupBannerItem.Data): ImageFragment {
            val args = Bundle()
            args.putSerializable(FragmentArgKeys.KEY_DATA, data)
            val fragment = ImageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * mData is set only when the argument exists and is a Data; if not, the lateinit field stays
     * unset and any later read of mData throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(FragmentArgKeys.KEY_DATA) as? PopupBannerItem.Data)?.let { mData = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_popup_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.image_view)
        // The corner clip is queued with post, so it runs on a later turn of the main loop, not
        // while the view is being created.
        imageView.post(CornerClipRunnable(imageView))
        if (CharSequenceUtil.isEmpty(mData.getImageUrl())) {
            // 没有图片地址时只上报事件
            AppEventTracker.trackEvent("d_swan_popup", 1, mData.getTrackId())
        } else {
            // The listener gets this fragment, so the load result can reach it.
            Glide.with(view.context)
                .asDrawable()
                .load(mData.getImageUrl())
                .listener(ImageLoadListener(this))
                .into(imageView)
        }
        // Every tap tracks the click with the banner's track id before it picks a close path.
        imageView.setOnClickListener {
            AppEventTracker.trackClick("", mData.getTrackId())
            if (mData.getLinkUrl() != null) {
                // 打开链接后延迟关闭弹窗
                LinkRouter
                    .getInstance()
                    .open(it.context, mData.getLinkUrl()!!)
                // Click-tracking requests go out only on the link path, not when the click goes to
                // onClickBanner.
                AdTrackHelper.doSendReq(mData.getClickTracking())
                imageView.postDelayed({ close() }, 300L)
            } else {
                // 不需要自动关闭的逻辑交个外面的去关闭
                onClickBanner()
            }
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the popup sends show tracking again.
        AdTrackHelper.doSendReq(mData.getShowTracking())
    }
}
