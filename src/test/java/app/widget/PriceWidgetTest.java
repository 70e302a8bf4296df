package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.widgets.priceWidget.PriceWidget;
import app.ui3.DismissAnimation;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The price widget placed by the launcher, from the start: a wallet of the network file opened, the app left, the
 * widget's setup (TON picked, its preview drawn from the price history of the day, Save) and the widget showing TON,
 * its price and its change for the day; a setup left by Back places nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriceWidgetTest {
    /** The network with TON's price history over a day, its last point price (in euros 0.9 of it). */
    static String network(double price) {
        return "{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": " + price
                + ", \"EUR\": " + price * 0.9 + "}, \"history\": [[1765843200, 3.0], [1765886400, 3.1], [1765929600, " + price + "]]}}}";
    }

    @After
    public void noNetwork() {
        System.clearProperty("network");
    }

    @Test
    public void placedForTonItShowsItsPriceAndChange() throws Exception {
        launchWallet(3.2);
        ActivityController<? extends Activity> setup = Host.placeWidget(PriceWidget.class);
        pickTon(setup);
        Host.waitFor(setup.get().getWindow().getDecorView(), "$3.20  +6.67%");
        assertTrue(Host.texts(setup.get().getWindow().getDecorView()).contains("$3.20  +6.67%"));
        Host.tap(setup.get().getWindow().getDecorView(), "Save");
        assertEquals(Activity.RESULT_OK, shadowOf(setup.get()).getResultCode());
        Host.waitUntil(() -> Host.widgetTexts(widgetId(setup)).contains("$3.20  +6.67%"));
        assertEquals(Arrays.asList("TON", "$3.20  +6.67%"), Host.widgetTexts(widgetId(setup)));
    }

    @Test
    public void aSetupLeftByBackPlacesNothing() throws Exception {
        launchWallet(3.2);
        ActivityController<? extends Activity> setup = Host.placeWidget(PriceWidget.class);
        setup.get().onBackPressed(); // the system's Back
        Host.idle();
        assertTrue(setup.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setup.get()).getResultCode());
        assertTrue(Host.widgetTexts(widgetId(setup)).isEmpty());
    }

    /** From the start, the wallet of the words of entropy 1..16 imported on a network where TON ends at the price; then the app left. */
    static ActivityController<MainWindow> launchWallet(double price) throws Exception {
        Host.network(network(price));
        ActivityController<MainWindow> window = Host.launch();
        Host.importWallet(window.get().getWindow().getDecorView(),
                MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        return window.pause().stop();
    }

    /** Picks TON in the price widget's setup: its token field opens the wallet's tokens. */
    static void pickTon(ActivityController<? extends Activity> setup) {
        View screen = setup.get().getWindow().getDecorView();
        Host.view(screen, DismissAnimation.class).performClick();
        Host.idleFor(1000);
        Host.tap(screen, "TON");
        Host.idleFor(1000);
    }

    static int widgetId(ActivityController<? extends Activity> setup) {
        return setup.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
    }
}
