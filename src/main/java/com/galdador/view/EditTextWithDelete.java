/*
 * Adds a tap-to-clear icon as the right compound drawable of an EditText, keeping any left, top
 * and bottom drawables. Focus and text changes show the icon only while the field is focused and
 * not empty. A tap that lands on the icon's strip empties the text, which in turn hides the icon.
 */
package com.galdador.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galdador.ehealth.R;

/**
 * An EditText with a clear icon on the right, shown while it has focus and text; tapping the
 * icon empties the field.
 */
public class EditTextWithDelete extends EditText {

    private Drawable clearIcon;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearIcon = getResources().getDrawable(R.drawable.edit_text_clear);
        // Bounds are required: setCompoundDrawables draws a drawable with empty bounds as nothing.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setDeleteVisible(false);
    }

    /** Shows or hides the clear icon. */
    public void setDeleteVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    // Overridden rather than set as listeners, so callers' own focus listeners keep working.
    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // TextView's constructor already sets text, which reaches these overrides before init()
        // has loaded the icon, so null here means not ready yet.
        if (clearIcon != null) {
            setDeleteVisible(focused && length() > 0);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (clearIcon != null && hasFocus()) {
            setDeleteVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip runs from the icon's left edge to the right padding. For example, width
        // 300, icon 40 and right padding 10 give x from 250 to 290, with no drawable padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
