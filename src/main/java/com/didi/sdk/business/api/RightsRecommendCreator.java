/*
 * Implements Parcelable.Creator for RightsRecommend. createFromParcel hands the parcel to
 * RightsRecommend's parcel constructor, which reads its fields. newArray returns an empty typed
 * array of the size asked.
 */
package com.didi.sdk.business.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a RightsRecommend from a Parcel.
 */
final class RightsRecommendCreator implements Parcelable.Creator<OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend> {

    @Override
    public OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend createFromParcel(Parcel in) {
        return new OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend(in);
    }

    @Override
    public OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend[] newArray(int size) {
        return new OnlineStateServiceProvider.SetOnlineStatusResponse.RightsRecommend[size];
    }
}
