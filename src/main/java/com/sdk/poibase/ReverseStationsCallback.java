/*
 * Receives an RPC reply carrying ReverseStationsInfo, records its country data, recommended start
 * points and destination through CountryInfoRecorder, then forwards the result or the IOException
 * to an optional listener.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultListener;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.io.IOException;

class ReverseStationsCallback
        implements com.didichuxing.foundation.rpc.fortythreeolsmac.fortythreeprcmqbtk_2 {

    final PoiBaseService owner;
    final ResultListener listener;

    ReverseStationsCallback(PoiBaseService owner, ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast is unchecked, so any other reply type throws ClassCastException here, while a
        // null reply passes through.
        handleStations((ReverseStationsInfo) o);
    }

    public void handleStations(ReverseStationsInfo result) {
        // A null result skips recording, but the listener still receives null.
        if (result != null) {
            CountryInfoRecorder.recordReverseStations(result.countryId, result.countryCode, result.result,result.recStartPoints,result.recDestination);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // Failures are not recorded, only passed on; with no listener they are dropped.
        if (listener != null) {
            listener.onError(e);
        }
    }
}
