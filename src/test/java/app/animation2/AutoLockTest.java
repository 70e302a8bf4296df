package app.animation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Auto-lock, from the start: the interval of 30 seconds picked in Security; a touch after 20 seconds starts
 * the count again, so 15 seconds away from the app leave it open; 16 more lock it behind the passcode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoLockTest {
    @Test
    public void theAppLocksAfterThePickedTimeWithoutATouch() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.openSecurity(root);
        assertEquals("Never", Host.texts(root).get(Host.texts(root).indexOf("Auto-Lock") + 1));
        Host.tap(root, "Auto-Lock");
        Host.tap(root, "30 seconds");
        Host.idleFor(20000);
        long now = SystemClock.uptimeMillis();
        window.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.get().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));

        window.pause().stop();
        Host.idleFor(15000);
        window.start().resume();
        Host.idle();
        assertFalse(Host.texts(root).contains("Locked"));

        window.pause().stop();
        Host.idleFor(16000);
        window.start().resume();
        Host.idle();
        assertTrue(Host.texts(root).containsAll(Arrays.asList("Locked", "Enter Passcode")));
        Host.tapDigits(root, "2580");
        assertTrue(Host.texts(root).contains("30 seconds"));
        Host.tap(root, "Auto-Lock"); // back to Never: the interval is the app's, and its timer outlives the window
        Host.tap(root, "Never");
        window.pause().stop().destroy();
    }

    /** In front, without a touch: the interval picked runs out on the clock (the app's timer is a real one). */
    @Test
    public void theAppLocksInFrontAfterThePickedTimeWithoutATouch() throws InterruptedException {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.openSecurity(root);
        Host.tap(root, "Auto-Lock");
        Host.tap(root, "30 seconds");
        long picked = System.currentTimeMillis();
        while (!Host.texts(root).contains("Locked") && System.currentTimeMillis() < picked + 40000) {
            Thread.sleep(500);
            Host.idle();
        }
        assertTrue(Host.texts(root).contains("Locked"));
        assertTrue(System.currentTimeMillis() - picked >= 30000);
        Host.tapDigits(root, "2580");
        Host.tap(root, "Auto-Lock");
        Host.tap(root, "Never");
        window.pause().stop().destroy();
    }

    /**
     * "Never" picked by a finger: a finger 5 seconds later (on the Wallet tab: the touches' idle timer starts again)
     * leaves the app open.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withNeverATouchDoesNotLock() throws InterruptedException {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.openSecurity(root);
        Host.tapAt(root, Host.view(root, "Auto-Lock"));
        View never = null;
        for (android.widget.TextView text : Host.views(root, android.widget.TextView.class)) {
            never = text.getText().toString().equals("Never") ? text : never; // the menu's, over the row's label
        }
        Host.tapAt(root, never);
        // Touches count on the real clock, a new idle time at most every 5 seconds; then a lock would come at once.
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Host.idle()) {
            Thread.sleep(200);
        }
        Host.tapAt(root, Host.view(root, "Wallet"));
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Host.idle()) {
            Thread.sleep(200);
        }
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Locked") && Host.texts(root).contains("Assets"));
        window.pause().stop().destroy();
    }

    /**
     * "Allow App Lock" switched off by a finger (the interval of 30 seconds picked before): the app locks neither when
     * left longer than that nor at the next start; switched on again after that start, the row names the 30 seconds, and
     * the next start locks it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void withAllowAppLockOffTheAppDoesNotLock() throws InterruptedException {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.openSecurity(root);
        Host.tap(root, "Auto-Lock");
        Host.tap(root, "30 seconds");
        switchAppLock(root, false);

        window.pause().stop();
        Host.idleFor(31000);
        // The idle time of touches (the finger on the switch) counts on the real clock: away as long by it too.
        long back = System.currentTimeMillis() + 31000;
        while (System.currentTimeMillis() < back) {
            Thread.sleep(500);
            Host.idle();
        }
        window.start().resume();
        Host.idle();
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Locked"));
        window = Host.relaunch(window);
        root = window.get().getWindow().getDecorView();
        assertTrue(Host.texts(root).toString(), !Host.texts(root).contains("Locked") && Host.texts(root).containsAll(Arrays.asList("Wallet", "Explore", "Settings")));

        Host.openSecurity(root);
        switchAppLock(root, true);
        assertEquals("30 seconds", Host.texts(root).get(Host.texts(root).indexOf("Auto-Lock") + 1)); // the interval that locks
        Host.tap(root, "Auto-Lock"); // the interval back to Never: the app's timer outlives the window
        Host.tap(root, "Never");
        window = Host.relaunch(window);
        root = window.get().getWindow().getDecorView();
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Locked", "Enter Passcode")));
        window.pause().stop().destroy();
    }

    /** A finger on the "Allow App Lock" switch, where it is drawn, until it shows the state wanted. */
    private static void switchAppLock(View root, boolean on) {
        androidx.appcompat.widget.SwitchCompat toggle = Host.view((View) Host.view(root, "Allow App Lock").getParent(), androidx.appcompat.widget.SwitchCompat.class);
        assertEquals(!on, toggle.isChecked());
        Host.tapAt(root, toggle);
        Host.idleFor(500);
        assertEquals(on, toggle.isChecked());
    }
}
