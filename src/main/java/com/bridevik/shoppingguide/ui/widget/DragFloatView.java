/*
 * Lets a RelativeLayout be dragged around its parent while taps still reach its children.
 * onInterceptTouchEvent watches gestures that start on a child and takes them over once the finger
 * passes the touch slop. onTouchEvent does the same for gestures on the layout itself, then moves
 * it by each step's raw delta, using translation clamped to the parent's bounds. Both paths share
 * the down point, the last point and the dragging flag, and every ACTION_DOWN resets them.
 */
package com.bridevik.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 可拖动的悬浮控件. A drag moves it (by translation) within its parent's bounds; a tap without a
 * drag still reaches its children.
 */
public class DragFloatView extends RelativeLayout {

    /**
     * Distance in pixels that the finger must move from the down point, on either axis, before a
     * gesture counts as a drag.
     */
    private final int touchSlop;
    private float downX, downY;
    /**
     * Raw screen coordinates, so the deltas are not skewed by the view's own translation as it
     * moves.
     */
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && beyondSlop(ev)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        // Returning true steals the gesture: the child receives ACTION_CANCEL and the following
        // events go to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                super.onTouchEvent(ev);
                // Claims the gesture so that later events arrive here; super still sees the down,
                // so the layout's own press and click handling work for a plain tap.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && beyondSlop(ev)) {
                    startDrag();
                    // end the press so no click follows the drag
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    moveBy(ev.getRawX() - lastX, ev.getRawY() - lastY);
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Swallows the end of a drag rather than handing it to super, whose press was
                    // already cancelled.
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        downX = lastX = ev.getRawX();
        downY = lastY = ev.getRawY();
        dragging = false;
    }

    private void startDrag() {
        dragging = true;
        if (getParent() != null) {
            // Keeps an enclosing scroller or pager from taking the gesture away in the middle of a
            // drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean beyondSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
    }

    private void moveBy(float dx, float dy) {
        if (!(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        // Keeps the view inside its parent: e.g. with left 100 and right 200 in a parent 500 wide,
        // translationX stays between -100 and 300.
        setTranslationX(clamp(getTranslationX() + dx, -getLeft(), parent.getWidth() - getRight()));
        setTranslationY(clamp(getTranslationY() + dy, -getTop(), parent.getHeight() - getBottom()));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
