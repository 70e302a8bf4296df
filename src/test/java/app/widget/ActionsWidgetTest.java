/*
 * Drives the actions widget from launcher placement through the app: the configuration activity is
 * opened, a theme is picked and saved, and the widget's rendered views are read back through
 * Robolectric's AppWidgetManager shadow. A second test taps each action and follows the intent it
 * fires into a fresh MainWindow, which must ask for the passcode before showing the action's
 * screen. Both tests rely on PriceWidgetTest's helpers for the wallet and the widget id, and the
 * network property they set is cleared after each test.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.widgets.actionsWidget.ActionsWidget;
import com.tonorganizationae.wallet.R;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The actions widget placed by the launcher, from the start: its setup (the Neutral theme picked, Save) and the
 * widget showing Send, Receive and Swap on the Neutral theme's background; an action tapped starts the app on its
 * screen, after the passcode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionsWidgetTest {
    @Test
    public void placedInTheNeutralThemeItShowsItsActions() throws Exception {
        // The app is run once and left (paused and stopped, not destroyed) before the widget is
        // placed.
        Host.launch().pause().stop();
        ActivityController<? extends Activity> setup = Host.placeWidget(ActionsWidget.class);
        View screen = setup.get().getWindow().getDecorView();
        Host.tap(screen, "Neutral");
        Host.tap(screen, "Save");
        // RESULT_OK is what tells the launcher to keep a configured widget; a cancelled setup
        // places none.
        assertEquals(Activity.RESULT_OK, shadowOf(setup.get()).getResultCode());
        int id = PriceWidgetTest.widgetId(setup);
        assertEquals(Arrays.asList("Send", "Receive", "Swap"), Host.widgetTexts(id));
        View widget = shadowOf(android.appwidget.AppWidgetManager.getInstance(setup.get())).getViewFor(id).findViewById(R.id.widget_actions);
        // The cast assumes the widget's background is a solid ColorDrawable; its colour must match
        // the theme's resolved Background role.
        assertEquals(ThemeColors.resolve(ColorRole.Background), ((ColorDrawable) widget.getBackground()).getColor());
    }

    @After
    public void noNetwork() {
        System.clearProperty("network");
    }

    @Test
    public void anActionTappedOpensItsScreenAfterThePasscode() throws Exception {
        // A wallet with passcode 2580 must exist so the passcode screen appears; the returned
        // stopped window is destroyed so each tap starts a new one.
        PriceWidgetTest.launchWallet(3.2).destroy();
        ActivityController<? extends Activity> setup = Host.placeWidget(ActionsWidget.class);
        // Saved without picking a theme, so the default theme is used.
        Host.tap(setup.get().getWindow().getDecorView(), "Save");
        int id = PriceWidgetTest.widgetId(setup);
        setup.pause().stop().destroy();
        tapped(id, R.id.action_send, root -> Host.views(root, EditText.class).stream()
                .anyMatch(field -> field.isShown() && "Wallet Address or Domain".equals(String.valueOf(field.getHint()))));
        // The receive screen is recognised by the full address of the wallet imported from entropy
        // 1..16.
        tapped(id, R.id.action_receive, root -> Host.texts(root).contains("UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV"));
    }

    /** Taps the widget's action, which starts the app: the screen that shows once the passcode 2580 opened it. */
    private static void tapped(int widgetId, int action, Predicate<View> screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier started intents so getNextStartedActivity returns the one this tap fires.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(action).performClick();
        // setup() runs create, start and resume on the intent the widget's click sent.
        ActivityController<MainWindow> window = Robolectric.buildActivity(MainWindow.class, shadowOf(app).getNextStartedActivity()).setup();
        Host.idleFor(1500);
        View root = window.get().getWindow().getDecorView();
        assertTrue(Host.texts(root).contains("Enter Passcode"));
        Host.tapDigits(root, "2580");
        assertTrue(Host.texts(root).toString(), screen.test(root) && !Host.texts(root).contains("Enter Passcode"));
        // Destroyed so the next tapped call starts its own window.
        window.pause().stop().destroy();
    }
}
