/*
 * A vertical letter strip that jumps a city list to the first city starting with the touched
 * letter. setmSourceDatas turns each city name into a one-letter tag and rebuilds the letters
 * shown; setNeedRealIndex chooses between all 27 entries and only the letters present. onDraw and
 * getIndexAt use the same slot geometry, so drawing and touch agree on which letter sits where. A
 * touch shows the letter in the hint view and passes it to the listener. scrollToIndex then moves
 * the layout manager, skipping header rows by their count.
 */
package com.edu.xfx.merchant.views.xfxindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 右侧字母索引条
 * Each city gets the first letter of its name's pinyin ("#" for anything else). Touching a letter
 * shows it in the hint TextView and scrolls the list to the first city with that letter. With
 * setNeedRealIndex(true) only the letters that occur are listed, otherwise A-Z and #.
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * The letters currently drawn and hit-tested; this is the full strip until initIndexDatas
     * rebuilds it.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));

    /**
     * Letter of each city, in list order.
     */
    private List<String> mSourceTags = new ArrayList<>();

    /**
     * Read only by initIndexDatas, so a new value takes effect through setNeedRealIndex, which
     * rebuilds the list.
     */
    private boolean isNeedRealIndex = false;

    private TextView mPressedShowTextView;

    private LinearLayoutManager mLayoutManager;

    /**
     * Added to the city's position before scrolling so that header rows above the cities are
     * skipped; it has to equal the list adapter's header count.
     */
    private int mHeaderViewCount = 0;

    private OnShowTextListener mOnShowTextListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Translucent black background shown while the strip is being touched.
     */
    private int mPressedBackground = Color.parseColor("#33000000");

    public interface OnShowTextListener {
        void showText(String text);
    }

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text size is 12 sp converted to pixels for the screen's density.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView mPressedShowTextView) {
        this.mPressedShowTextView = mPressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
        return this;
    }

    /**
     * Tags keep the order of the given list, so a tag's index equals the city's row without
     * headers. Passing null clears all tags, and with real indexing that leaves no letters to
     * show.
     */
    public IndexBar setmSourceDatas(List<SchoolCityEntity> mSourceDatas) {
        mSourceTags = new ArrayList<>();
        if (mSourceDatas != null) {
            for (SchoolCityEntity entity : mSourceDatas) {
                mSourceTags.add(getTag(entity.getName()));
            }
        }
        initIndexDatas();
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.mHeaderViewCount = headerViewCount;
        return this;
    }

    public void setOnShowTextListener(OnShowTextListener onShowTextListener) {
        this.mOnShowTextListener = onShowTextListener;
    }

    /**
     * First pinyin letter of the name, e.g. 北京 gives "B"; "#" for an empty name or a non-letter.
     */
    private String getTag(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        // Only the name's first character is converted; its pinyin is upper-cased and just its
        // first letter is kept.
        String pinyin = Pinyin.toPinyin(name.charAt(0)).toUpperCase();
        String tag = pinyin.length() > 0 ? pinyin.substring(0, 1) : "#";
        return tag.matches("[A-Z]") ? tag : "#";
    }

    private void initIndexDatas() {
        // Letters keep the A-Z then # order of INDEX_STRING whatever the city order: tags S, B, S
        // give the strip B, S.
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (String index : INDEX_STRING) {
                if (mSourceTags.contains(index)) {
                    mIndexDatas.add(index);
                }
            }
        } else {
            mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexDatas.isEmpty()) {
            return;
        }
        int top = getPaddingTop();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The slot height always divides by all 27 entries, not by the number shown, so letters
        // keep the same spacing when fewer are listed. For example, 540 px of height gives 20 px
        // slots, and 5 shown letters fill a 100 px block in the middle.
        float gapHeight = (float) height / INDEX_STRING.length;
        // The letters are stacked from the middle, each in a slot as tall as one of the full 27.
        float startY = top + (height - gapHeight * mIndexDatas.size()) / 2;
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // The offset from a slot's top to the text baseline that centres a glyph vertically;
        // fontMetrics.top is negative, so subtracting it adds the ascent.
        float baseline = (gapHeight - fontMetrics.bottom - fontMetrics.top) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            // The x position is half the width because the paint aligns text to its centre.
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, startY + gapHeight * i + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Every down and move event repaints the background and looks up the letter again,
                // so sliding a finger along the strip keeps scrolling the list.
                setBackgroundColor(mPressedBackground);
                String index = getIndexAt(event.getY());
                if (index != null) {
                    if (mPressedShowTextView != null) {
                        mPressedShowTextView.setVisibility(View.VISIBLE);
                        mPressedShowTextView.setText(index);
                    }
                    if (mOnShowTextListener != null) {
                        mOnShowTextListener.showText(index);
                    }
                    scrollToIndex(index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and any other action clear the pressed background and hide the hint view.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                break;
        }
        // Every event is consumed, so the strip keeps receiving the move and up events of a
        // gesture that began on it.
        return true;
    }

    private String getIndexAt(float y) {
        if (mIndexDatas.isEmpty()) {
            return null;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float gapHeight = (float) height / INDEX_STRING.length;
        float startY = getPaddingTop() + (height - gapHeight * mIndexDatas.size()) / 2;
        // Uses the same geometry as onDraw, and touches above or below the letters are clamped to
        // the first or last one. With 20 px slots and startY at 220, y 265 gives (265 - 220) / 20
        // = 2.25, truncated to slot 2.
        int pressI = (int) ((y - startY) / gapHeight);
        if (pressI < 0) {
            pressI = 0;
        } else if (pressI >= mIndexDatas.size()) {
            pressI = mIndexDatas.size() - 1;
        }
        return mIndexDatas.get(pressI);
    }

    /**
     * Scrolls to the first city with this letter; nothing happens when none has it.
     */
    private void scrollToIndex(String index) {
        if (mLayoutManager == null) {
            return;
        }
        // indexOf returns the first match, and tags are in list order, so this is the first city
        // with the letter. With the full strip, a letter that no city has gives -1.
        int position = mSourceTags.indexOf(index);
        if (position != -1) {
            // An offset of 0 places that row at the very top of the list.
            mLayoutManager.scrollToPositionWithOffset(position + mHeaderViewCount, 0);
        }
    }
}
