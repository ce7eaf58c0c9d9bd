// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), written from this app's calls; not the library.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A picker of up to three columns, shown in the wheels with the ids options1, options2 and
 * options3 of the app's layout. The columns are either linked (setPicker: the second and third
 * lists depend on the choice to their left) or independent (setNPicker). An empty or missing
 * list hides its column. Items show toString().
 * returnData() passes the chosen indices to the OnOptionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> items1;
    private List<List<T>> linkedItems2;
    private List<List<List<T>>> linkedItems3;
    private List<T> items2;
    private List<T> items3;
    private boolean linked;

    public OptionsPickerView(Context context, OnOptionsSelectListener optionsSelectListener, int layoutRes,
                             CustomListener customListener, ViewGroup decorView) {
        super(context, layoutRes, customListener, decorView);
        this.optionsSelectListener = optionsSelectListener;
        for (int i = 0; i < 3; i++) {
            // In this stub each column is a platform NumberPicker found by its id name, unlike the
            // library, whose columns are its own wheel views.
            wheels[i] = findWheel("options" + (i + 1));
            if (wheels[i] != null) {
                final int column = i;
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selected[column] = newVal;
                        if (linked) {
                            for (int j = column + 1; j < 3; j++) {
                                selected[j] = 0;
                            }
                            fillColumns(column + 1);
                        }
                    }
                });
            }
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        linkedItems2 = options2Items;
        linkedItems3 = options3Items;
        fillColumns(0);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fillColumns(0);
    }

    public void setSelectOptions(int option1) {
        selected[0] = option1;
        fillColumns(0);
    }

    public void setSelectOptions(int option1, int option2) {
        selected[0] = option1;
        selected[1] = option2;
        fillColumns(0);
    }

    public void returnData() {
        for (int i = 0; i < 3; i++) {
            selected[i] = wheels[i] != null && wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
        }
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], null);
        }
    }

    /**
     * Refills the columns from the given one rightwards with their current lists and choices.
     */
    private void fillColumns(int from) {
        for (int i = from; i < 3; i++) {
            List<T> items = column(i);
            NumberPicker wheel = wheels[i];
            if (wheel == null) {
                continue;
            }
            if (items == null || items.isEmpty()) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            wheel.setVisibility(View.VISIBLE);
            String[] texts = new String[items.size()];
            for (int j = 0; j < texts.length; j++) {
                Object item = items.get(j);
                texts[j] = String.valueOf(item);
            }
            setRange(wheel, 0, texts.length - 1, selected[i]);
            wheel.setDisplayedValues(texts);
            selected[i] = wheel.getValue();
        }
    }

    private List<T> column(int i) {
        if (i == 0) {
            return items1;
        }
        if (!linked) {
            return i == 1 ? items2 : items3;
        }
        if (i == 1) {
            return item(linkedItems2, selected[0]);
        }
        return item(item(linkedItems3, selected[0]), selected[1]);
    }

    private static <E> E item(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }
}
