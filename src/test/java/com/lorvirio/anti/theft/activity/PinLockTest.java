/*
 * Drives the PIN lock screens under Robolectric the way a user would and checks what they leave in
 * the "AntiThreting" preferences. Each step builds the next activity from the intent the previous
 * one started, so extras such as "Pin" travel along the app's own navigation. Digits go in through
 * type, one character at a time. Taps go through Ui.click, which idles the main looper afterwards,
 * and Ui.opened then names the screen that was started. The lock-screen cases seed the stored PIN,
 * the "flow" and the ringtone before building the screen, because those decide what a wrong or
 * right PIN does.
 */
package com.lorvirio.anti.theft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import com.lorvirio.anti.theft.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Choosing the lock type, PIN setup, confirmation and the PIN lock screen. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    SharedPreferences sp;

    @Before
    public void setUp() {
        // Mode 0 is private. The screens read and write this file, so each case seeds it before
        // building an activity and asserts on it afterwards.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("AntiThreting", 0);
        // Every data source gets a 1000 ms clip with no preparation delay. That lets the
        // MediaPlayer calls the screens make succeed under ShadowMediaPlayer, so the playing state
        // can be asserted.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Types one digit at a time, as a keyboard does. */
    static void type(EditText field, String digits) {
        // One append per digit lets text watchers on the field see each length in turn, which the
        // lock screen needs in order to act on the fourth digit.
        for (char digit : digits.toCharArray()) {
            field.append(String.valueOf(digit));
        }
    }

    static void tap(ConfirmPinActivity confirm, String keys) {
        for (char key : keys.toCharArray()) {
            // '<' maps to the back-stack key and any other character to the view named "tv" plus
            // that character, so "1235<4" presses 1, 2, 3, 5, delete, then 4.
            int id = key == '<' ? R.id.ivbackstack : confirm.getResources().getIdentifier("tv" + key, "id", confirm.getPackageName());
            Ui.click(confirm.findViewById(id));
        }
    }

    @Test
    public void pinIsChosenTypedConfirmedAndStored() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Ui.click(settings.llSecurity);
        // With no lock stored yet, the security row starts ChoiceActivity; its intent is taken so
        // the chain continues from it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, intent).setup().get();
        Ui.click(choice.findViewById(R.id.rbPin));
        intent = shadowOf(choice).getNextStartedActivity();
        assertEquals(PinLockActivity.class.getName(), intent.getComponent().getClassName());

        PinLockActivity setup = Robolectric.buildActivity(PinLockActivity.class, intent).setup().get();
        type(setup.edtPin, "1234");
        Ui.click(setup.findViewById(R.id.tvApply));
        intent = shadowOf(setup).getNextStartedActivity();
        // Apply only hands the PIN on as the "Pin" extra; nothing is stored until the
        // confirmation.
        assertEquals("1234", intent.getStringExtra("Pin"));

        ConfirmPinActivity confirm = Robolectric.buildActivity(ConfirmPinActivity.class, intent).setup().get();
        tap(confirm, "1234");
        Ui.click(confirm.tvConfirm);
        // After a matching confirmation the PIN is stored, isPatter is false to mark a PIN rather
        // than a pattern, and isLockSet is true.
        assertEquals("1234", sp.getString("Pin", null));
        assertFalse(sp.getBoolean("isPatter", true));
        assertTrue(sp.getBoolean("isLockSet", false));
        assertEquals(HomeActivity.class.getName(), Ui.opened());
    }

    @Test
    public void choiceOffersPatternAndShortPinStays() {
        ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        Ui.click(choice.findViewById(R.id.rbPattern));
        assertEquals(PatternLockActivity.class.getName(), Ui.opened());
        // A fresh choice screen is used because the first one already left for the pattern screen;
        // back from the new one goes home.
        Robolectric.buildActivity(ChoiceActivity.class).setup().get().onBackPressed();
        assertEquals(HomeActivity.class.getName(), Ui.opened());

        PinLockActivity setup = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        // Two digits are too few: Apply starts nothing and empties the field.
        type(setup.edtPin, "12");
        Ui.click(setup.findViewById(R.id.tvApply));
        assertNull(Ui.opened());
        assertEquals("", setup.edtPin.getText().toString());
        Ui.click(setup.findViewById(R.id.tvCancle));
        assertEquals(HomeActivity.class.getName(), Ui.opened());
    }

    @Test
    public void confirmRefusesShortAndMismatchedPinsAndDeletes() {
        // The extra is the PIN that the confirmation is compared with.
        Intent intent = new Intent().putExtra("Pin", "1234");
        ConfirmPinActivity confirm = Robolectric.buildActivity(ConfirmPinActivity.class, intent).setup().get();
        tap(confirm, "123");
        Ui.click(confirm.tvConfirm);
        assertEquals("Please fill 4 digit", ShadowToast.getTextOfLatestToast());
        tap(confirm, "1235");
        Ui.click(confirm.tvConfirm);
        assertEquals("Pin is not matched", ShadowToast.getTextOfLatestToast());
        // A mismatch stores nothing; preferences start empty in each Robolectric test, so contains
        // shows that no write happened.
        assertFalse(sp.contains("Pin"));
        // The delete key removes the 5, so the entry ends as 1234 and is stored.
        tap(confirm, "1235<4");
        Ui.click(confirm.tvConfirm);
        assertEquals("1234", sp.getString("Pin", null));
    }

    @Test
    public void lockScreenChecksTheFourthDigitInBothFlows() {
        // In the Setting flow the lock guards the settings, and a wrong PIN sounds the alarm at
        // once.
        sp.edit().putString("Pin", "1234").putString("flow", "Setting").putString("Ringtone", "Alarm3").commit();
        PinLockScreenActivity lock = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        // The fourth wrong digit fails the check: nothing opens, the field is cleared for the next
        // try and the ringtone starts.
        type(lock.edtPin, "1111");
        assertNull(Ui.opened());
        assertEquals("", lock.edtPin.getText().toString());
        assertTrue(lock.mediaPlayer.isPlaying());
        type(lock.edtPin, "1234");
        // The right PIN in the Setting flow leads to ChoiceActivity, so a new lock can be picked.
        assertEquals(ChoiceActivity.class.getName(), Ui.opened());

        // In the Sensor flow with Gracetime 5, a wrong PIN waits: there is no sound until the
        // looper clock has run 5 seconds.
        sp.edit().putString("flow", "Sensor").putBoolean("isSensorActivate", true).putInt("Gracetime", 5).commit();
        lock = Robolectric.buildActivity(PinLockScreenActivity.class).setup().get();
        type(lock.edtPin, "1111");
        assertFalse(lock.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(lock.mediaPlayer.isPlaying());
        type(lock.edtPin, "1234");
        // END is the released state, so the right PIN frees the player, turns off isSensorActivate
        // and goes home.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lock.mediaPlayer).getState());
        assertFalse(sp.getBoolean("isSensorActivate", true));
        assertEquals(HomeActivity.class.getName(), Ui.opened());
    }

    @Test
    public void backFromASoundingSettingLockStopsTheAlarm() {
        sp.edit().putString("Pin", "1234").putString("flow", "Setting").putString("Ringtone", "Alarm3").commit();
        // The controller is kept so the lifecycle can be driven to destroy after the screen is
        // left.
        ActivityController<PinLockScreenActivity> controller = Robolectric.buildActivity(PinLockScreenActivity.class).setup();
        type(controller.get().edtPin, "1111");
        controller.get().onBackPressed();
        // Back from the Setting flow returns to SettingActivity even while the alarm sounds.
        assertEquals(SettingActivity.class.getName(), Ui.opened());
        controller.pause().stop().destroy();
        // By destroy at the latest, the player has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mediaPlayer).getState());
    }
}
