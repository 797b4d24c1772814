package com.zendanex.flipfont.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/**
 * Runs on a Timer thread to open the soft keyboard for the given field after a delay.
 */
final class ShowKeyboardTask extends TimerTask {
    final TextcuiteActivity activity;
    final EditText editText;

    ShowKeyboardTask(TextcuiteActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    /**
     * SHOW_IMPLICIT asks for an implicit show, so the system may decline to show the keyboard.
     */
    @Override
    public final void run() {
        ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
