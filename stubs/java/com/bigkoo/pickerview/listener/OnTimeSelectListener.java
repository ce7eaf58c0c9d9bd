// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), written from this app's calls; not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * The chosen date. v is null.
     */
    void onTimeSelect(Date date, View v);
}
