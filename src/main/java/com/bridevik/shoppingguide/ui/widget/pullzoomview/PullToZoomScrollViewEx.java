package com.bridevik.shoppingguide.ui.widget.pullzoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header (the first child of its single child container) grows while the
 * user pulls down at the top, and springs back to its set height on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    private static final float PULL_RATIO = 0.5f;
    private static final long RESTORE_DURATION = 200;

    private final int touchSlop;
    private int headerHeight;
    private float lastY;
    private float zoomStartY;
    private boolean zooming;
    private ValueAnimator restoreAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getHeaderView() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) getChildAt(0);
            if (container.getChildCount() > 0) {
                return container.getChildAt(0);
            }
        }
        return null;
    }

    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        View header = getHeaderView();
        if (header != null) {
            header.setLayoutParams(layoutParams);
        }
        headerHeight = layoutParams.height;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
            zooming = false;
            if (restoreAnimator != null) {
                restoreAnimator.cancel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // a pull down at the top is ours, even when a child took the touch down
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && headerHeight > 0 && getScrollY() == 0
                && ev.getY() - lastY > touchSlop) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = getHeaderView();
        if (header == null || headerHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!zooming && getScrollY() == 0 && y > lastY) {
                    zooming = true;
                    zoomStartY = lastY;
                }
                lastY = y;
                if (zooming) {
                    float pull = y - zoomStartY;
                    if (pull > 0) {
                        setHeaderHeight(header, headerHeight + (int) (pull * PULL_RATIO));
                        return true;
                    }
                    setHeaderHeight(header, headerHeight);
                    zooming = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    restore(header);
                    return true;
                }
                break;
            default:
                lastY = y;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void restore(final View header) {
        restoreAnimator = ValueAnimator.ofInt(header.getLayoutParams().height, headerHeight);
        restoreAnimator.setDuration(RESTORE_DURATION);
        restoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight(header, (Integer) animation.getAnimatedValue());
            }
        });
        restoreAnimator.start();
    }

    private static void setHeaderHeight(View header, int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }
}
