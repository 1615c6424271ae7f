/*
 * Gson model of the home reward answer. Data holds a header line, a card list, a collect point and
 * a group list, and the collect point and each group hold cards of the same Card type.
 */
package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/**
 * 首页奖励信息：标题栏、奖励卡片、集点与分组
 */
class HomeRewardInfo : HomeResponse<HomeRewardInfo.Data>() {

    /**
     * Each field is null when the answer leaves it out; HomePageInfo passes these fields on
     * unchanged.
     */
    class Data {
        @SerializedName("head")
        var head: Head? = null

        @SerializedName("cards")
        var cards: List<Card>? = null

        @SerializedName("collect_point")
        var collectPoint: CollectPoint? = null

        @SerializedName("groups")
        var groups: List<Group>? = null

        data class Head(
            @SerializedName("title") val title: String? = null,
            @SerializedName("jump_text") val jumpText: String? = null,
            @SerializedName("jump_url") val jumpUrl: String? = null
        )
    }

    /**
     * The top list, the collect point and the groups all use this one Card type. Because
     * receivedTime is transient, Gson neither reads it from nor writes it to JSON.
     */
    class Card {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("desc")
        var desc: String? = null

        /** elapsedRealtime when the card arrived; set on the device. */
        @Transient
        var receivedTime: Long = 0
    }

    class CollectPoint {
        @SerializedName("cards")
        var cards: List<Card>? = null
    }

    class Group {
        @SerializedName("cards")
        var cards: List<Card>? = null
    }
}
