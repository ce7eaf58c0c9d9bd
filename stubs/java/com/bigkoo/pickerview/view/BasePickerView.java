// Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview.view), written from this app's calls; not the library.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Shows the app's picker layout at the bottom of a dimmed overlay added to the decor view (the
 * activity's content view if none is set). Tapping the dimmed part dismisses it.
 */
public class BasePickerView {

    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout overlay;
    protected final View contentView;
    private OnDismissListener onDismissListener;
    private boolean showing;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, ViewGroup decorView) {
        this.context = context;
        if (decorView == null && context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        }
        this.decorView = decorView;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView = LayoutInflater.from(context).inflate(layoutRes, overlay, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // Taps inside the picker must not reach the overlay.
        contentView.setClickable(true);
        overlay.addView(contentView, params);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
    }

    /**
     * The column with the given id name in the picker layout, or null if the layout has none.
     */
    protected NumberPicker findWheel(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        View view = id == 0 ? null : contentView.findViewById(id);
        if (!(view instanceof NumberPicker)) {
            return null;
        }
        NumberPicker wheel = (NumberPicker) view;
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    /**
     * Sets a column's range and value, keeping the value inside the range.
     */
    protected static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    public void show() {
        if (!showing && decorView != null) {
            showing = true;
            decorView.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (showing) {
            showing = false;
            decorView.removeView(overlay);
            if (onDismissListener != null) {
                onDismissListener.onDismiss(this);
            }
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
