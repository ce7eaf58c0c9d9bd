/*
 * Sends the txMag request with the caller's map and passes the response to a TxMagView through
 * txMag.
 */
package com.edu.xfx.merchant.api.presenter;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.api.views.TxMagView;
import com.edu.xfx.merchant.base.BasePresenter;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.LinkedHashMap;

public class TxMagPresenter extends BasePresenter<TxMagView, LifecycleProvider> {

    private CustomRequest request = new CustomRequest().build();

    private ApiService apiService = request.create(ApiService.class);

    public TxMagPresenter(TxMagView view, LifecycleProvider behavior) {
        super(view, behavior);
    }

    public void getTxMagApi(Context context ,LinkedHashMap<String, Object> map) {
        // No loading indicator is shown or closed, so this call runs without any visible progress
        // state.
        request.apiCall(apiService.txMag(map)).subscribe(txMag -> {
                    if (getView() != null) {
                        // Delivered only while getView() returns a view; otherwise the response is
                        // dropped.
                        getView().txMag(txMag);
                    }

                },
                // errors are ignored here
                throwable -> {
                }
        );
    }

}
