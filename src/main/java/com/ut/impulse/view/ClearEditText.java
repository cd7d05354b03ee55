/*
 * Adds a clear icon as the right compound drawable. The icon is refreshed on focus and text
 * changes, and taps on it are handled in onTouchEvent. Its size is fixed once in init from the
 * text size, and the touch test measures that same width in from the right padding edge, so the
 * two must agree.
 */
package com.ut.impulse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button: while it has focus and holds text, a clear icon shows at its
 * right end, and touching the icon empties the field. The other compound drawables stay as set.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // About the height of a text line.
        int size = (int) (getTextSize() * 1.2f);
        // The size is taken from the text size at construction; a later text size change does not
        // resize the icon.
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
    }

    /**
     * The icon shows only while the field has focus and is not empty.
     */
    private void updateClearIcon() {
        if (clearDrawable == null) {
            // Called from the super constructor before init.
            return;
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = show ? clearDrawable : null;
        // Compared by identity, so setCompoundDrawables runs only when the icon actually appears
        // or goes, and left, top and bottom drawables are passed back unchanged.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is tested, and only while the icon shows, so down and move events still
        // reach EditText as usual.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            int left = right - clearDrawable.getBounds().width();
            // Only the horizontal position is tested, so a touch anywhere in the icon's column
            // counts. setText("") fires onTextChanged, which hides the icon, and returning true
            // stops EditText from handling the up.
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
