/*
 * Taps each row of SettingActivity, picks an item from the list dialog it opens, and checks the
 * stored preference and the label shown. Every choice goes through choose, which clicks the row,
 * takes the latest dialog, clicks an item by position and idles the looper so the dialog's
 * listeners run. Building a second activity with settings() proves that a value comes back from
 * the preferences and not from the first screen's views.
 */
package com.lorvirio.anti.theft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.lorvirio.anti.theft.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rows of SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    SharedPreferences sp;

    @Before
    public void setUp() {
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("AntiThreting", 0);
        // These match the defaults the splash screen writes, which the rows read when the screen
        // starts.
        sp.edit().putString("Ringtone", "Alarm4").putFloat("SensorSpeed", 1.0f).commit();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Each call builds a new activity, so any label it shows was loaded from preferences.
     */
    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the row, then the dialog's item. */
    private AlertDialog choose(SettingActivity settings, int row, int item) {
        Ui.click(settings.findViewById(row));
        // Clicking the row is expected to have shown an AlertDialog with a list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        shadowOf(list).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void graceTimeIsStoredAndShown() {
        SettingActivity settings = settings();
        choose(settings, R.id.llGraceTime, 2);
        // Position 2 in the grace-time list stores 10 seconds.
        assertEquals(10, sp.getInt("Gracetime", -1));
        assertEquals("10 Seconds", settings.tvSelectedGraceTime.getText().toString());
        // A fresh screen shows the same label, so the value is read back from Gracetime.
        assertEquals("10 Seconds", settings().tvSelectedGraceTime.getText().toString());
    }

    @Test
    public void alarmTonePreviewsInALoopOkStoresCancelKeeps() {
        SettingActivity settings = settings();
        AlertDialog dialog = choose(settings, R.id.llAlarmTone, 1);
        // Picking an item previews the tone at once, in a loop, before OK is pressed.
        assertTrue(settings.mediaPlayer.isPlaying());
        assertTrue(settings.mediaPlayer.isLooping());
        Ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Position 1 is Alarm2, and only the positive button stores it.
        assertEquals("Alarm2", sp.getString("Ringtone", null));
        assertEquals("Alarm2", settings.SelectedTone.getText().toString());

        // Choosing position 2 and then Cancel leaves the stored tone as it was.
        Ui.click(choose(settings, R.id.llAlarmTone, 2).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Alarm2", sp.getString("Ringtone", null));
    }

    @Test
    public void toneDialogClosesAgainAfterAPreviewWasStopped() {
        // As on a device, stop() on a released player throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        SettingActivity settings = settings();
        // Each button is pressed twice. The first time follows a preview; the second is on a
        // reopened dialog where no item was picked, so closing must not fail on a player that was
        // already stopped.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Ui.click(choose(settings, R.id.llAlarmTone, 0).getButton(button));
            Ui.click(settings.llAlarmTone);
            Ui.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
        }
        AlertDialog dialog = choose(settings, R.id.llAlarmTone, 3);
        // The preview is kept here, because the field may point at another player later.
        MediaPlayer preview = settings.mediaPlayer;
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Backing out of the dialog releases the preview.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
    }

    @Test
    public void sensorSensitivityIsStoredAndShown() {
        SettingActivity settings = settings();
        // The seeded SensorSpeed of 1.0 shows as High.
        assertEquals("High", settings.tvSelectedSensorType.getText().toString());
        choose(settings, R.id.llSensor, 2);
        // Position 2 stores 1.5 and reads back as Low; position 1 stores 1.25.
        assertEquals(1.5f, sp.getFloat("SensorSpeed", 0), 0);
        assertEquals("Low", settings().tvSelectedSensorType.getText().toString());
        choose(settings, R.id.llSensor, 1);
        assertEquals(1.25f, sp.getFloat("SensorSpeed", 0), 0);
    }

    @Test
    public void securityOpensChoiceOrTheStoredLockScreen() {
        // With no isLockSet, the security row opens ChoiceActivity. With a lock set, isPatter
        // picks the pattern or PIN lock screen, and the row records flow Setting.
        assertEquals(ChoiceActivity.class.getName(), openSecurity());
        sp.edit().putBoolean("isLockSet", true).putBoolean("isPatter", false).commit();
        assertEquals(PinLockScreenActivity.class.getName(), openSecurity());
        sp.edit().putBoolean("isPatter", true).commit();
        assertEquals(PatternLockScreenActivity.class.getName(), openSecurity());
        assertEquals("Setting", sp.getString("flow", null));
    }

    private String openSecurity() {
        SettingActivity settings = settings();
        Ui.click(settings.llSecurity);
        // The settings screen finishes when it opens the next one.
        assertTrue(settings.isFinishing());
        return Ui.opened();
    }
}
