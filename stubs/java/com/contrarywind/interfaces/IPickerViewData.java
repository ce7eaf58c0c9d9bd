// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind.interfaces), written from this app's calls; not the library.
package com.contrarywind.interfaces;

/**
 * An item that gives its own text for a picker column; other items show toString().
 */
public interface IPickerViewData {

    String getPickerViewText();
}
