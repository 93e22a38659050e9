package com.sylevel.pos.utils;

import android.view.KeyEvent;

/**
 * Turns the key events of a keyboard-style barcode scanner into the scanned code. Digits and
 * letters (and the punctuation of a scanned URL) accumulate; Enter ends the code and hands it to the listener.
 */
public class ScanKeyUtils {

    private final OnScanValueListener mListener;
    private final StringBuilder mBuffer = new StringBuilder();
    private boolean mShiftDown;

    public ScanKeyUtils(OnScanValueListener listener) {
        mListener = listener;
    }

    /**
     * Takes every key event, down and up. Only key-downs add characters; the shift keys are
     * tracked on both, because scanners press shift around each upper-case letter.
     */
    public void analysisKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            mShiftDown = event.getAction() == KeyEvent.ACTION_DOWN;
            return;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            // An Enter with nothing before it is ignored, so a stray Enter gives no empty code.
            if (mBuffer.length() > 0) {
                String code = mBuffer.toString();
                mBuffer.setLength(0);
                if (mListener != null) {
                    mListener.onScanValue(code);
                }
            }
            return;
        }
        boolean shift = mShiftDown || event.isShiftPressed();
        if (!shift && keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            mBuffer.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
        } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            mBuffer.append((char) ('0' + keyCode - KeyEvent.KEYCODE_NUMPAD_0));
        } else if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            boolean upper = shift || event.isCapsLockOn();
            mBuffer.append((char) ((upper ? 'A' : 'a') + keyCode - KeyEvent.KEYCODE_A));
        } else {
            // Punctuation (a scanned URL has ':', '/', '?', '=', ...) and shifted digits: the
            // character the key map gives for the key with the shift state.
            int c = event.getUnicodeChar(shift ? KeyEvent.META_SHIFT_ON : 0);
            if (c > ' ') {
                mBuffer.append((char) c);
            }
        }
    }

    public interface OnScanValueListener {
        void onScanValue(String code);
    }
}
