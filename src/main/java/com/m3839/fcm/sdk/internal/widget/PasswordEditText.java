package com.m3839.fcm.sdk.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A four-digit password field, typed through inputDigit/deleteDigit. Every change of its text
 * tells the listener whether the password is full.
 */
public class PasswordEditText extends EditText {
    private static final int LENGTH = 4;
    private PasswordListener listener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A shown field tells the new listener its state at once, so an empty one starts incomplete.
     */
    public void setOnPasswordFullListener(PasswordListener listener) {
        this.listener = listener;
        // A hidden field gets no first call; it only reports on its next text change.
        if (getVisibility() == VISIBLE) {
            onTextChanged(getText(), 0, 0, 0);
        }
    }

    public void inputDigit(String digit) {
        // A fifth digit is dropped, so the text never passes LENGTH.
        if (length() < LENGTH) {
            append(digit);
        }
    }

    public void deleteDigit() {
        if (length() > 0) {
            // Deleting from an empty field does nothing.
            getText().delete(length() - 1, length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The EditText constructor can set text before this subclass has a listener, so the first
        // calls find it null.
        if (listener == null) {
            return;
        }
        if (text.length() == LENGTH) {
            listener.onPasswordFull(text.toString());
        } else {
            listener.onPasswordIncomplete(text.toString());
        }
    }

    public interface PasswordListener {
        void onPasswordFull(String password);

        void onPasswordIncomplete(String password);
    }
}
