/*
 * Builds a four-row grid of twelve buttons in code and turns each tap, or a hardware digit or
 * delete key passed to handleKeyEvent, into one of three listener calls: a digit, a delete or a
 * hide. Set a listener through setOnDigitKeyboardClickListener before any key is pressed, because
 * press calls it with no null check.
 */
package com.m3839.fcm.sdk.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The on-screen digit keyboard, its keys built in code: 1-9, then hide, 0 and delete.
 */
public class DigitKeyboard extends LinearLayout {
    private static final String HIDE = "收起";
    private static final String DELETE = "删除";
    /**
     * Order matters: every three labels form one row, so the grid reads 1 2 3, 4 5 6, 7 8 9, then
     * HIDE 0 DELETE.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", HIDE, "0", DELETE};
    private KeyboardListener listener;

    public DigitKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int n = 0; n < KEYS.length; n++) {
            // A new row starts at indexes 0, 3, 6 and 9, so row is already set when the first
            // button is added.
            if (n % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final String key = KEYS[n];
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    press(key);
                }
            });
            // Zero width with weight 1 splits each row's width equally among its three buttons.
            row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnDigitKeyboardClickListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private void press(String key) {
        if (HIDE.equals(key)) {
            listener.onKeyboardHide();
        } else if (DELETE.equals(key)) {
            listener.onDigitDelete();
        } else {
            listener.onDigitInput(key);
        }
    }

    /**
     * A hardware digit or delete key goes to the listener (true); any other key is left (false).
     */
    public boolean handleKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        if (code >= KeyEvent.KEYCODE_0 && code <= KeyEvent.KEYCODE_9) {
            // Key codes 0 to 9 are consecutive, so KEYCODE_7 minus KEYCODE_0 gives 7 and the same
            // press("7") as the on-screen key.
            press(String.valueOf(code - KeyEvent.KEYCODE_0));
            return true;
        }
        if (code == KeyEvent.KEYCODE_DEL) {
            press(DELETE);
            return true;
        }
        return false;
    }

    public interface KeyboardListener {
        void onDigitInput(String text);

        void onDigitDelete();

        void onKeyboardHide();
    }
}
