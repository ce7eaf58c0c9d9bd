// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view), written from this app's calls; not the library.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date/time picker over the wheels with the ids year, month, day, hour, min and second of the
 * app's layout. type[i] shows or hides each of them (all shown when null), labels[i] follows each
 * value ("2024年"). Year, month and day stay inside the range; hidden fields keep the values of
 * the first date shown. returnData() passes the chosen date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] NAMES = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;

    /**
     * @param date  the first date shown; now when null
     * @param start the earliest date; 1900-01-01 when null
     * @param end   the latest date; 2100-12-31 when null. A start after it is moved back to it, so
     *              nothing past the end can be picked
     */
    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener, int layoutRes,
                          CustomListener customListener, ViewGroup decorView, Calendar date,
                          Calendar start, Calendar end, boolean[] type, String[] labels) {
        super(context, layoutRes, customListener, decorView);
        this.timeSelectListener = timeSelectListener;
        this.end = end != null ? end : dayOf(2100, 11, 31);
        this.start = start == null ? dayOf(1900, 0, 1) : start.after(this.end) ? this.end : start;
        current = Calendar.getInstance();
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        if (current.before(this.start)) {
            current.setTimeInMillis(this.start.getTimeInMillis());
        } else if (current.after(this.end)) {
            current.setTimeInMillis(this.end.getTimeInMillis());
        }
        for (int i = 0; i < 6; i++) {
            wheels[i] = findWheel(NAMES[i]);
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setVisibility(type == null || type[i] ? View.VISIBLE : View.GONE);
            final String label = labels != null && labels[i] != null ? labels[i] : "";
            final int field = i;
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (field == 1 ? value + 1 : value) + label;
                }
            });
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, newVal);
                }
            });
        }
        fillWheels();
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Sets one field, keeping the day inside the month and the date inside the range.
     */
    private void setField(int index, int value) {
        if (index == 0 || index == 1) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[index], value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[index], value);
        }
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        fillWheels();
    }

    private void fillWheels() {
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);
        fill(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        fill(1, startYear ? start.get(Calendar.MONTH) : 0, endYear ? end.get(Calendar.MONTH) : 11);
        fill(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(5, 0, 59);
    }

    private void fill(int index, int min, int max) {
        if (wheels[index] != null) {
            setRange(wheels[index], min, max, current.get(FIELDS[index]));
        }
    }

    public void returnData() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && wheels[i].getValue() != current.get(FIELDS[i])) {
                setField(i, wheels[i].getValue());
            }
        }
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(current.getTime(), null);
        }
    }
}
