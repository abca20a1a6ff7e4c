/*
 * Helpers for the activity tests: a click that also runs what the click posted, and a way to read
 * which screen was started next.
 */
package com.lorvirio.anti.theft.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

/** Taps as a user does, and reads which screen the app opened. */
final class Ui {

    /** ButterKnife's click debouncer enables clicks again from a posted task, so the looper runs. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next screen the app started, or null. */
    static String opened() {
        // The shadow consumes the intent it returns, so each started screen is reported once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
