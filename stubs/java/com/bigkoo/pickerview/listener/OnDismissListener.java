// Stand-in for Android-PickerView's OnDismissListener (com.bigkoo.pickerview.listener), written from this app's calls; not the library.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    /**
     * @param o the picker that was dismissed
     */
    void onDismiss(Object o);
}
