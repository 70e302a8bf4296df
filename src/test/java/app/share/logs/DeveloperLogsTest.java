/*
 * Runs one Robolectric scenario in a fixed order. An accelerometer is added to the shadow sensor
 * manager before the activity launches. The test then unlocks developer settings from the version
 * label, turns on Shake to Debug and feeds a synthetic shake to the sensor listeners. Once the
 * logs screen is on top, it reopens developer settings to share the log file and checks the
 * chooser's stream URI and the file's content.
 */
package app.share.logs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import app.ui.info.VersionView;
import host.Host;
import host.SdkWebViewShadow;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The logs, from the start: five quick taps on the settings' version open the developer settings; with
 * "Shake to Debug" on, a shake of the device (the accelerometer's shadow) opens the logs; "Share Log File" hands
 * the log file on through the app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeveloperLogsTest {
    @Test
    public void aShakeOpensTheLogsAndTheLogIsShared() throws Exception {
        // The sensor is registered before launch, so the default accelerometer already exists when
        // the app looks it up.
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Settings");
        Host.scrollTo(root, "Wallet Versions");
        Host.idle();
        // The same label view is kept and clicked again after the logs close.
        View version = Host.view(root, VersionView.class).versionLabel;
        // performClick is called back to back with no idling in between, so the five clicks arrive
        // as one quick run.
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        Host.idleFor(1000);
        Host.tap(root, "Shake to Debug");
        // Back leaves developer settings, so the shake is handled from the screen below.
        window.get().onBackPressed();
        Host.idleFor(1000);

        // The vector's magnitude is sqrt(30² + 20² + 9.8²) ≈ 37.4 m/s², about four times gravity's
        // 9.8.
        SensorEvent shake = SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {30f, 20f, 9.8f}).build();
        // Only listeners registered on the shadow manager by now receive the event.
        shadowSensors.sendSensorEventToListeners(shake);
        Host.idleFor(1000);
        assertTrue(window.get().getTopViewController() instanceof logs.LogsScreen);
        window.get().onBackPressed();
        Host.idleFor(1000);
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        Host.idleFor(1000);
        Host.tap(root, "Share Log File");
        // The started activity is the chooser; the share intent sits in its EXTRA_INTENT and the
        // file URI in that intent's EXTRA_STREAM.
        Intent chooser = shadowOf(window.get()).getNextStartedActivity();
        Uri log = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.tonorganizationae.wallet.fileprovider", log.getAuthority());
        // The shared file is the log file (the paths that the FileProvider names), which holds what the logs showed.
        assertEquals("/logs/" + logging.Logger2.logFile.getName(), log.getPath());
        // The file is read from disk, so the test checks what the shared file holds, not only its
        // URI.
        String text = new String(java.nio.file.Files.readAllBytes(logging.Logger2.logFile.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("finalizeAccount: accountId=0-mainnet"));
        window.pause().stop().destroy();
    }
}
