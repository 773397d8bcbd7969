/*
 * Adds a clear icon in an EditText's end compound drawable slot. A TextWatcher calls
 * updateClearIcon after every change, which shows the icon while there is text and removes it when
 * the text is empty, keeping the other three drawables. onTouchEvent treats a touch on the icon's
 * strip at the right edge as a touch on the icon and empties the text on release.
 */
package com.bridevik.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dataoke.shoppingguide.app808425.R;

/**
 * An EditText showing a clear icon at its end while it has text; a tap on the icon empties it.
 */
public class CleanableEditText extends AppCompatEditText {

    /**
     * Loaded once per view; comparing it by identity with compound slot 2 is how the icon's
     * presence is checked.
     */
    private Drawable clearDrawable;

    public CleanableEditText(Context context) {
        super(context);
        init(context);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        clearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so they are taken
        // from its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Covers text that the super constructor already applied from XML attributes, which was
        // set before the watcher existed.
        updateClearIcon();
    }

    private boolean isClearIconShown() {
        return getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearIcon() {
        boolean show = length() > 0;
        if (show == isClearIconShown()) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The strip runs from the icon's left edge to the view's right edge; e.g. width 600, right
        // padding 20 and an icon 40 wide give x >= 540. DOWN and MOVE on the strip are consumed
        // too, so the press never reaches the EditText.
        if (isClearIconShown() && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                setText("");
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
