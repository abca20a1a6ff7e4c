/*
 * Robolectric tests for pattern setup and for the pattern lock screen built on LockScreenActivity.
 * draw turns a list of dots numbered 1 to 9 into real touch events on the lock view, so the view's
 * own pattern detection runs. setUp gives every media source a playable length and tells assets
 * apart by their start offset. That lets a test check which ringtone file the alarm loaded.
 */
package com.lorvirio.anti.theft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.amnix.materiallockview.MaterialLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Pattern setup, confirmation and the pattern lock screen's alarm. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    SharedPreferences sp;

    @Before
    public void setUp() {
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("AntiThreting", 0);
        // Every source reports 1000 ms and no preparation delay, so prepare and start succeed for
        // any asset.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each tone is told apart by where it starts in the app's package.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
    }

    /** Drags a finger from dot to dot, through the points between them, then lifts it. */
    static void draw(MaterialLockView view, int... dots) {
        // The view is split into a 3 by 3 grid of equal cells.
        float cellWidth = view.getWidth() / 3f, cellHeight = view.getHeight() / 3f;
        float x = 0, y = 0;
        for (int i = 0; i < dots.length; i++) {
            // Dots are numbered row by row from 1. For example, dot 6 is column 5 % 3 = 2 and row
            // 5 / 3 = 1, so it sits 2.5 cell widths across and 1.5 cell heights down.
            float toX = ((dots[i] - 1) % 3 + 0.5f) * cellWidth, toY = ((dots[i] - 1) / 3 + 0.5f) * cellHeight;
            // The first dot gets only its final point, sent as a down event. Each later dot is
            // reached in four moves of a quarter of the way each, so the path runs through the
            // points between dots.
            for (int step = i == 0 ? 4 : 1; step <= 4; step++) {
                float stepX = x + (toX - x) * step / 4, stepY = y + (toY - y) * step / 4;
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, stepX, stepY, 0));
            }
            x = toX;
            y = toY;
        }
        // Lifting the finger at the last dot ends the pattern.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void drawnPatternIsConfirmedAndStored() {
        PatternLockActivity setup = Robolectric.buildActivity(PatternLockActivity.class).setup().get();
        draw(setup.mlvconfirmPattern, 1, 2, 3, 6);
        Ui.click(setup.tvApply);
        Intent confirmIntent = shadowOf(setup).getNextStartedActivity();
        assertEquals(ConfirmPatterActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // The pattern is passed on as its dot numbers joined into a string.
        assertEquals("1236", confirmIntent.getStringExtra("pattern"));

        ConfirmPatterActivity confirm = Robolectric.buildActivity(ConfirmPatterActivity.class, confirmIntent).setup().get();
        draw(confirm.mlvconfirmPattern, 1, 2, 3, 6);
        Ui.click(confirm.tvConfirm);
        assertEquals("1236", sp.getString("Pattern", null));
        assertTrue(sp.getBoolean("isPatter", false));
        assertTrue(sp.getBoolean("isLockSet", false));
        assertEquals(HomeActivity.class.getName(), Ui.opened());
    }

    @Test
    public void shortAndMismatchedPatternsAreRefused() {
        PatternLockActivity setup = Robolectric.buildActivity(PatternLockActivity.class).setup().get();
        // Three dots are below the four-dot minimum, so Apply opens nothing.
        draw(setup.mlvconfirmPattern, 1, 2, 3);
        Ui.click(setup.tvApply);
        assertNull(Ui.opened());

        // ConfirmPatterActivity is started directly with the extra that PatternLockActivity would
        // send.
        Intent confirmIntent = new Intent().putExtra("pattern", "1236");
        ConfirmPatterActivity confirm = Robolectric.buildActivity(ConfirmPatterActivity.class, confirmIntent).setup().get();
        draw(confirm.mlvconfirmPattern, 1, 2, 3);
        Ui.click(confirm.tvConfirm);
        assertEquals("Please select Minimum 4 Dot", ShadowToast.getTextOfLatestToast());
        draw(confirm.mlvconfirmPattern, 1, 2, 3, 5);
        Ui.click(confirm.tvConfirm);
        assertEquals("your Pattern is not matched", ShadowToast.getTextOfLatestToast());
        // Nothing was stored after either refusal.
        assertFalse(sp.contains("Pattern"));
        assertNull(Ui.opened());
    }

    @Test
    public void triggeredLockScreenSoundsAfterGraceTimeUntilTheRightPattern() throws Exception {
        // An armed sensor-flow lock with 5 s of grace, so the timer counts 5000 ms before the
        // alarm.
        sp.edit().putString("Pattern", "1236").putString("flow", "Sensor").putBoolean("isSensorActivate", true)
                .putInt("Gracetime", 5).putString("Ringtone", "Alarm2").commit();
        PatternLockScreenActivity lock = Robolectric.buildActivity(PatternLockScreenActivity.class).setup().get();
        // At 4900 ms the grace timer has not finished yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(lock.mediaPlayer.isPlaying());
        // By 5300 ms it has finished, the ringtone loops and the flashing has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(lock.mediaPlayer.isPlaying());
        assertTrue(lock.mediaPlayer.isLooping());
        // The start offset of Alarm2.mp3 is what the setUp transform turns into the expected
        // source name.
        long alarm2 = lock.getAssets().openFd("Alarm2.mp3").getStartOffset();
        assertEquals(DataSource.toDataSource("asset at " + alarm2), shadowOf(lock.mediaPlayer).getDataSource());
        AudioManager audio = (AudioManager) lock.getSystemService(android.content.Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
        int first = backgroundOf(lock.contentPatternLockScreen);
        assertTrue(first == Color.RED || first == Color.BLUE);
        // One 300 ms flash interval later, the color has swapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(first == Color.RED ? Color.BLUE : Color.RED, backgroundOf(lock.contentPatternLockScreen));

        // A wrong pattern while the alarm sounds changes nothing.
        draw(lock.mlvconfirmPattern, 1, 2, 3, 5);
        assertTrue(lock.mediaPlayer.isPlaying());
        draw(lock.mlvconfirmPattern, 1, 2, 3, 6);
        // The right one releases the player, disarms and returns to HomeActivity.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lock.mediaPlayer).getState());
        assertFalse(sp.getBoolean("isSensorActivate", true));
        assertEquals(HomeActivity.class.getName(), Ui.opened());
    }

    @Test
    public void settingFlowOpensChoiceOnTheRightPatternAndSoundsAtOnceOnAWrongOne() {
        // No isSensorActivate is stored, so no grace timer starts and a wrong pattern sounds the
        // alarm at once.
        sp.edit().putString("Pattern", "1236").putString("flow", "Setting").putString("Ringtone", "Alarm1").commit();
        PatternLockScreenActivity lock = Robolectric.buildActivity(PatternLockScreenActivity.class).setup().get();
        draw(lock.mlvconfirmPattern, 1, 2, 3, 5);
        assertTrue(lock.mediaPlayer.isPlaying());
        assertNull(Ui.opened());
        draw(lock.mlvconfirmPattern, 1, 2, 3, 6);
        // In the Setting flow a match leads to ChoiceActivity rather than HomeActivity.
        assertEquals(ChoiceActivity.class.getName(), Ui.opened());
    }

    @Test
    public void backFromASoundingSettingLockStopsTheAlarmAndTheFlashing() {
        sp.edit().putString("Pattern", "1236").putString("flow", "Setting").putString("Ringtone", "Alarm1").commit();
        ActivityController<PatternLockScreenActivity> controller = Robolectric.buildActivity(PatternLockScreenActivity.class).setup();
        PatternLockScreenActivity lock = controller.get();
        draw(lock.mlvconfirmPattern, 1, 2, 3, 5);
        // Idled so the first flash tick has run before leaving.
        shadowOf(Looper.getMainLooper()).idle();
        lock.onBackPressed();
        assertEquals(SettingActivity.class.getName(), Ui.opened());
        // Back only finishes the activity; destroying it runs onDestroy, which frees the player
        // and cancels the flash timer.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(lock.mediaPlayer).getState());
        int color = backgroundOf(lock.contentPatternLockScreen);
        // With the flash timer cancelled, the color is unchanged 300 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(color, backgroundOf(lock.contentPatternLockScreen));
    }

    static int backgroundOf(View view) {
        // Expects a background set with setBackgroundColor, which leaves a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
