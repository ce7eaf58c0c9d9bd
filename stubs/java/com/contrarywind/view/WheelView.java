// Stand-in for Android-PickerView's WheelView (com.contrarywind.view), written from this app's calls; not the library.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One picker column, for the picker layouts (ids options1-3, year, month, day, hour, min,
 * second). The pickers fill it; it is a plain NumberPicker.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
