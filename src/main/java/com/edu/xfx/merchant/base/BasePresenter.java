package com.edu.xfx.merchant.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

/**
 * Describe: Presenter基类
 * The view is released when its screen is destroyed, so getView() returns null for answers that
 * arrive later. Every callback checks getView() != null for this reason.
 */
public class BasePresenter<V, L extends LifecycleProvider> {

    private V mView;

    @SuppressWarnings("unchecked")
    public BasePresenter(V view, L lifecycleProvider) {
        this.mView = view;
        if (lifecycleProvider != null) {
            lifecycleProvider.lifecycle().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object event) {
                    if (event == ActivityEvent.DESTROY || event == FragmentEvent.DESTROY) {
                        mView = null;
                    }
                }
            });
        }
    }

    public V getView() {
        return mView;
    }
}
