/*
 * Finds the app's launcher screen from the manifest and starts it. It then checks the defaults
 * that screen writes and its timed hand-off to HomeActivity. The looper is idled in two steps
 * around three seconds, which pins the delay between 2.9 and 3.1 seconds.
 */
package com.lorvirio.anti.theft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplaceScreenActivityTest {

    @Test
    public void launcherWritesDefaultsAndOpensHomeAfterThreeSeconds() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one activity of this package answers MAIN with LAUNCHER.
        assertEquals(1, launchers.size());
        Class<? extends android.app.Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(android.app.Activity.class);

        // The cast fails unless the launcher is SplaceScreenActivity.
        SplaceScreenActivity splash = (SplaceScreenActivity) Robolectric.buildActivity(launcher).setup().get();
        SharedPreferences sp = context.getSharedPreferences("AntiThreting", 0);
        // firstTime lives in the default preferences, apart from AntiThreting.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstTime", false));
        assertEquals("Alarm4", sp.getString("Ringtone", null));
        assertEquals(1.0f, sp.getFloat("SensorSpeed", 0), 0);
        // The defaults are tone Alarm4, sensor speed 1.0 and no lock set.
        assertFalse(sp.getBoolean("isLockSet", true));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself, so back from home does not return to it.
        assertTrue(splash.isFinishing());
    }
}
