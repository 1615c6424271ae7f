/*
 * Gson model of the home header answer: driver info, a data bar of title, value and unit entries,
 * and quick links. HomePageInfo.HeaderInfo takes these three lists, and its refresh keeps only the
 * links whose url is non-empty.
 */
package com.peltelin.driver.home.model

import com.google.gson.annotations.SerializedName

/**
 * 首页头部信息：司机信息、数据栏与快捷入口
 */
class NIndexMenuResponse : HomeResponse<NIndexMenuResponse.Data>() {

    class Data {

        @SerializedName("data_info")
        var dataInfo: List<DataInfo>? = null

        @SerializedName("driver_info")
        var driverInfo: DriverInfo? = null

        @SerializedName("quick_links")
        var quickLinks: List<QuickLink>? = null

        class DataInfo {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("value")
            var value: String? = null

            @SerializedName("unit")
            var unit: String? = null
        }

        class DriverInfo {
            @SerializedName("name")
            var name: String? = null

            /** 1: registered. */
            @SerializedName("reg_status")
            var regStatus: Int = 0

            /**
             * The class has a no-argument constructor, so when the answer leaves this field out
             * the empty string stays.
             */
            @SerializedName("title_img_url")
            var titleImgUrl: String = ""
        }

        class QuickLink {
            @SerializedName("title")
            var title: String? = null

            @SerializedName("url")
            var url: String? = null
        }
    }
}
