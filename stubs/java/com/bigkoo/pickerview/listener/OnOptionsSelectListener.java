// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener), written from this app's calls; not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * The chosen index of each of the three columns (0 for a column that is not shown). v is
     * null.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
