// Stand-in for SimpleRatingBar's BaseRatingBar (com.willy.ratingbar), written from this app's calls; not the library.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A row of stars showing a rating (setRating(float) is the RatingBar one). Layouts set the star
 * count, step and style with android: attributes, e.g. android:numStars, android:stepSize,
 * android:isIndicator and style="?android:attr/ratingBarStyleSmall".
 */
public class BaseRatingBar extends AppCompatRatingBar {

    public BaseRatingBar(Context context) {
        super(context);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
