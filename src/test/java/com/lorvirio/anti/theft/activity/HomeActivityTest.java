/*
 * Robolectric tests that drive HomeActivity through clicks, then feed SensorService fake sensor
 * events and broadcasts. Results are read back from the "AntiThreting" preferences. arm joins the
 * two halves: it checks a box, takes the service intent HomeActivity sent, and runs that service
 * for real. Each trigger test therefore covers the whole path from click to opened lock screen.
 */
package com.lorvirio.anti.theft.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.service.SensorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Arming on HomeActivity, and the detector service it starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    SharedPreferences sp;
    ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // Mode 0 is MODE_PRIVATE on the same preferences file the app uses.
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("AntiThreting", 0);
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE));
    }

    private HomeActivity home() {
        // setup runs create, start and resume, so onCreate has already restored and stored the
        // boxes.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Checks the box on HomeActivity and starts the service from the intent that it sent. */
    private ServiceController<SensorService> arm(int box) {
        HomeActivity home = home();
        // The caller must store "isLockSet" true first; otherwise the click opens ChoiceActivity
        // and no service is started.
        home.findViewById(box).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SensorService.class.getName(), started.getComponent().getClassName());
        // startCommand runs onStartCommand, which registers watchers for the modes just stored.
        return Robolectric.buildService(SensorService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void checkingWithoutLockOpensChoiceAndArmsNothing() {
        HomeActivity home = home();
        home.cbMotion.performClick();
        assertFalse(home.cbMotion.isChecked());
        // The default true makes this fail if the key was never written, so it proves that false
        // was stored.
        assertFalse(sp.getBoolean("isMotionActivate", true));
        assertFalse(sp.getBoolean("isSensorActivate", true));
        assertEquals(ChoiceActivity.class.getName(), Ui.opened());
    }

    @Test
    public void checkingArmsUncheckingDisarmsAndUnlockLeavesNothingArmed() {
        sp.edit().putBoolean("isLockSet", true).commit();
        HomeActivity home = home();
        home.cbCharger.performClick();
        home.cbProximity.performClick();
        assertTrue(sp.getBoolean("isChargerActivate", false));
        assertTrue(sp.getBoolean("isSensorActivate", false));
        home.cbCharger.performClick();
        assertFalse(sp.getBoolean("isChargerActivate", true));
        // Proximity is still armed, so the overall flag stays true.
        assertTrue(sp.getBoolean("isSensorActivate", false));
        home.cbProximity.performClick();
        assertFalse(sp.getBoolean("isSensorActivate", true));
        // Unchecking the last box stops the service.
        assertEquals(SensorService.class.getName(), shadowOf(home).getNextStoppedService().getComponent().getClassName());

        // Simulates an armed state left from before; a new HomeActivity restores it.
        sp.edit().putBoolean("isMotionActivate", true).putBoolean("isSensorActivate", true).commit();
        assertTrue(home().cbMotion.isChecked());
        // The right pattern or PIN writes isSensorActivate false.
        sp.edit().putBoolean("isSensorActivate", false).commit();
        // Once disarmed, the new activity shows motion unchecked and writes that back, which
        // clears isMotionActivate too.
        assertFalse(home().cbMotion.isChecked());
        assertFalse(sp.getBoolean("isMotionActivate", true));
    }

    @Test
    public void motionBeyondSensitivityOpensPatternLockScreen() {
        // 1.5 is the Low sensitivity, and isPatter true selects the pattern lock screen.
        sp.edit().putBoolean("isLockSet", true).putBoolean("isPatter", true).putFloat("SensorSpeed", 1.5f).commit();
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before arm so that getDefaultSensor in onStartCommand finds it.
        sensors.addSensor(accelerometer);
        arm(R.id.cbMotion);
        float g = SensorManager.GRAVITY_EARTH;
        // A tilted phone at rest, then a shake within Low's 1.5 m/s².
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.6f * g, 0, 0.8f * g}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, g + 1.2f}).build());
        assertNull(Ui.opened());
        // g + 2 is 2 away from gravity, above 1.5, so this event opens the lock screen.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, g + 2}).build());
        Intent lockScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PatternLockScreenActivity.class.getName(), lockScreen.getComponent().getClassName());
        assertTrue((lockScreen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Sensor", sp.getString("flow", null));
        // The service unregistered itself when it triggered.
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void chargerUnpluggedOpensPinLockScreen() {
        sp.edit().putBoolean("isLockSet", true).putBoolean("isPatter", false).commit();
        arm(R.id.cbCharger);
        // Connecting does not match the receiver's filter, so nothing opens.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Broadcasts are delivered on the main looper, so it is idled before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(Ui.opened());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PinLockScreenActivity.class.getName(), Ui.opened());
    }

    @Test
    public void proximityNearThenFarOpensLockScreen() {
        sp.edit().putBoolean("isLockSet", true).putBoolean("isPatter", false).commit();
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With range 5, a reading of 5 counts as far and 0 as near.
        shadowOf(proximity).setMaximumRange(5);
        sensors.addSensor(proximity);
        arm(R.id.cbProximity);
        // Far first: wasNear is false, so nothing opens.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build());
        assertNull(Ui.opened());
        // Going from far to near only records near.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).build());
        assertNull(Ui.opened());
        // Going from near to far triggers.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).build());
        assertEquals(PinLockScreenActivity.class.getName(), Ui.opened());
    }
}
