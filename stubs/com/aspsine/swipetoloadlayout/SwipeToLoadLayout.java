// Stand-in for the SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), written from this project's callers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps the child with id swipe_target, which fills the layout. Pulling down while the target
 * cannot scroll up starts a refresh; pulling up while it cannot scroll down starts a load-more,
 * where a load-more listener is set.
 * During a pull the target is offset by the drag distance; on release it springs back.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final int touchSlop;
    private final float threshold;

    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private int dragState = DRAG_NONE;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    private View getTarget() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getId() == id) {
                    target = getChildAt(i);
                }
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the target child is measured here, and onLayout places only the target, so any
        // other child gets no size or position in this stub; SwipeToLoadLayout also lays out a
        // swipe_refresh_header view above the target and a swipe_load_more_footer view below it.
        View t = getTarget();
        if (t != null) {
            int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            t.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View v = getTarget();
        if (v != null) {
            v.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + v.getMeasuredWidth(), getPaddingTop() + v.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    /** Tracks a pull; returns true while one is in progress. */
    private boolean handleTouch(MotionEvent ev) {
        View t = getTarget();
        if (t == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragState == DRAG_NONE && !refreshing && !loadingMore) {
                    if (dy > touchSlop && refreshEnabled && !t.canScrollVertically(-1)) {
                        dragState = DRAG_DOWN;
                    } else if (dy < -touchSlop && loadMoreEnabled && !t.canScrollVertically(1)) {
                        dragState = DRAG_UP;
                    }
                }
                if (dragState == DRAG_DOWN) {
                    t.setTranslationY(Math.max(dy, 0));
                } else if (dragState == DRAG_UP) {
                    t.setTranslationY(Math.min(dy, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int state = dragState;
                float offset = t.getTranslationY();
                dragState = DRAG_NONE;
                if (state != DRAG_NONE) {
                    t.animate().translationY(0).setDuration(200).start();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (state == DRAG_DOWN && offset >= threshold) {
                            setRefreshing(true);
                        } else if (state == DRAG_UP && -offset >= threshold) {
                            setLoadingMore(true);
                        }
                    }
                    return true;
                }
                break;
        }
        return dragState != DRAG_NONE;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** True starts a refresh as a pull would (only while refresh is enabled); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            return;
        }
        if (this.refreshing || !refreshEnabled) {
            return;
        }
        this.refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** True starts a load-more as a pull up would (only while load-more is enabled and a listener can end it); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
            return;
        }
        if (this.loadingMore || !loadMoreEnabled || onLoadMoreListener == null) {
            return;
        }
        this.loadingMore = true;
        onLoadMoreListener.onLoadMore();
    }
}
