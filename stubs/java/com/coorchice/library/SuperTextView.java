// Stand-in for SuperTextView (com.coorchice.library), written from this app's calls; not the library.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose background is a shape with a fill and a stroke colour. A layout may give it a
 * shape drawable as android:background; otherwise a plain rectangle is used.
 */
public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSolid(int color) {
        shape().setColor(color);
    }

    /**
     * Sets the stroke colour; the stroke is 1dp wide.
     */
    public void setStrokeColor(int color) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        shape().setStroke(width, color);
    }

    /**
     * The background shape, made editable for this view only; a non-shape background is replaced.
     */
    private GradientDrawable shape() {
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background.mutate();
        }
        GradientDrawable shape = new GradientDrawable();
        setBackground(shape);
        return shape;
    }
}
