// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview.listener), written from this app's calls; not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the inflated custom picker layout once, when the picker is built, to wire its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
