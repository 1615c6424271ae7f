package com.peltelin.driver.home.banner.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 首页弹窗 banner
 */
class PopupBannerItem {

    /**
     * One banner: an image (imageUrl) or a web page (url, sized by aspectRatio = height / width),
     * the link that a tap opens and the tracking links of show and click.
     */
    class Data(
        @SerializedName("url") val url: String? = null,
        @SerializedName("aspect_ratio") val aspectRatio: Float = 1f,
        @SerializedName("banner_id") val bannerId: String? = null,
        @SerializedName("image") private val imageUrl: String? = null,
        @SerializedName("track_id") private val trackId: String? = null,
        @SerializedName("link") private val linkUrl: String? = null,
        @SerializedName("click_tracks") private val clickTracking: ArrayList<String>? = null,
        @SerializedName("show_tracks") private val showTracking: ArrayList<String>? = null
    ) : Serializable {

        /**
         * Null when the banner is a web page.
         */
        fun getImageUrl(): String? = imageUrl

        fun getTrackId(): String? = trackId

        fun getLinkUrl(): String? = linkUrl

        fun getClickTracking(): ArrayList<String>? = clickTracking

        fun getShowTracking(): ArrayList<String>? = showTracking

        /**
         * The fixed id keeps Data that was saved in a Bundle readable after compatible changes to
         * the class.
         */
        companion object {
            private const val serialVersionUID = 1L
        }
    }
}
