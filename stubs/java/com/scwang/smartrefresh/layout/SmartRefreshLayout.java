// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's calls; not the library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (usually a RecyclerView) with an optional ClassicsHeader and
 * ClassicsFooter child. Pulling the content down past its top by 60dp and releasing calls
 * {@link #autoRefresh()}; pulling it up past its bottom calls {@link #autoLoadMore()}. Both show
 * the header/footer and call the listener; finishRefresh()/finishLoadMore() put the content back.
 * Load-more needs a load-more listener, is on by default and is skipped once no more data is set.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private TextView header;
    private TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                header = (TextView) child;
                placeAt(header, Gravity.TOP);
            } else if (child instanceof ClassicsFooter) {
                footer = (TextView) child;
                placeAt(footer, Gravity.BOTTOM);
            } else if (content == null) {
                content = child;
            }
        }
    }

    private void placeAt(View view, int gravity) {
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        view.setVisibility(INVISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Starts a refresh as a pull-down does: shows the header and calls onRefresh. Returns false
     * (doing nothing) while a refresh or load-more is running.
     */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        show(header, "正在刷新...", 1);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts loading more as a pull-up does: shows the footer and calls onLoadMore. Returns false
     * (doing nothing) when load-more is off, has no listener, has no more data, or while a
     * refresh or load-more is running.
     */
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        show(footer, "正在加载...", -1);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public void finishRefresh() {
        refreshing = false;
        hide(header);
    }

    public void finishLoadMore() {
        loading = false;
        hide(footer);
    }

    private void show(TextView view, String text, int direction) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(VISIBLE);
            offsetContent(direction * view.getHeight());
        }
    }

    private void hide(TextView view) {
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
        offsetContent(0);
    }

    private void offsetContent(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private boolean canPull(float dy) {
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            return canPull(ev.getY() - downY);
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !canPull(dy)) {
                    return true;
                }
                float offset = dragDirection > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2;
                offsetContent(offset);
                boolean released = Math.abs(offset) >= triggerDistance;
                if (dragDirection > 0 && header != null) {
                    header.setText(released ? "释放立即刷新" : "下拉可以刷新");
                    header.setVisibility(VISIBLE);
                } else if (dragDirection < 0 && footer != null) {
                    footer.setText(noMoreData ? "没有更多数据了" : released ? "释放立即加载" : "上拉加载更多");
                    footer.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = dragDirection;
                boolean pulledFarEnough = content != null && Math.abs(content.getTranslationY()) >= triggerDistance
                        && ev.getActionMasked() == MotionEvent.ACTION_UP;
                dragDirection = 0;
                if (direction != 0) {
                    hide(direction > 0 ? header : footer);
                }
                if (pulledFarEnough && direction > 0) {
                    autoRefresh();
                } else if (pulledFarEnough && direction < 0) {
                    autoLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
