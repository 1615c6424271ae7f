/*
 * Receives an RPC reply, records the country fields of an RpcRecSug through CountryInfoRecorder,
 * then hands the result or the IOException to an optional listener.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultListener;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

class RecSugCallback implements com.didichuxing.foundation.rpc.fortythreeolsmac.fortythreeprcmqbtk_2 {
    final PoiBaseService owner;
    final ResultListener listener;

    RecSugCallback(PoiBaseService owner, ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast is unchecked: a different reply type throws ClassCastException, while null
        // passes through.
        handleRecSug((RpcRecSug) o);
    }

    public void handleRecSug(RpcRecSug result) {
        // A null result skips recording, but the listener is still called with null.
        if (result != null) {
            CountryInfoRecorder.recordRecSug(result.countryId, result.countryCode, result.rec_poi_list, result.result);
        }
        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (listener != null) {
            listener.onError(e);
        }
    }
}
