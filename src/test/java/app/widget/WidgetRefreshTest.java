package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.widgets.priceWidget.PriceWidget;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A placed price widget refreshed, from the start: placed for TON at $3.20; TON's price on the network moves to
 * $4.00 while the app is closed; the app started again and left, WidgetUpdateWorker fetches the price again and
 * the widget shows it, with its change for the day. So it does once the base currency is picked in the settings
 * (in euros), and once the system's language changes (to British English) after the price moved again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetRefreshTest {
    @After
    public void noNetwork() {
        System.clearProperty("network");
    }

    @Test
    public void leavingTheAppOrANewCurrencyOrLanguageRefreshesThePlacedWidget() throws Exception {
        ActivityController<MainWindow> window = PriceWidgetTest.launchWallet(3.2);
        int id = placedForTon();
        Host.network(PriceWidgetTest.network(4.0));
        ActivityController<MainWindow> again = Host.relaunch(window.start().resume());
        View root = again.get().getWindow().getDecorView();
        Host.tapDigits(root, "2580");
        again.pause();
        assertEquals(Arrays.asList("TON", "$4.00  +33.33%"), shown(id, "$4.00  +33.33%"));

        again.resume();
        Host.tap(root, "Settings");
        Host.scrollTo(root, "Assets & Activity");
        Host.tap(root, "Assets & Activity");
        Host.idleFor(1000);
        Host.tap(root, "Base Currency");
        Host.idleFor(1000);
        Host.tap(root, "Euro");
        assertEquals(Arrays.asList("TON", "€3.60  +33.33%"), shown(id, "€3.60  +33.33%"));

        // Started again (a start refreshes nothing) on a network where the price moved once more.
        Host.network(PriceWidgetTest.network(5.0));
        again = Host.relaunch(again);
        assertEquals(Arrays.asList("TON", "€3.60  +33.33%"), Host.widgetTexts(id));
        MainWindow open = again.get();
        RuntimeEnvironment.setQualifiers("+en-rGB");
        again.configurationChange();
        assertSame("taken by the open window (a new one would refresh on the old one's pause)", open, again.get());
        assertEquals(Arrays.asList("TON", "€4.50  +66.67%"), shown(id, "€4.50  +66.67%"));
    }

    /** The price widget placed for TON (the app left), at the network's price. */
    private static int placedForTon() throws Exception {
        ActivityController<? extends Activity> setup = Host.placeWidget(PriceWidget.class);
        PriceWidgetTest.pickTon(setup);
        Host.tap(setup.get().getWindow().getDecorView(), "Save");
        int id = PriceWidgetTest.widgetId(setup);
        assertEquals(Arrays.asList("TON", "$3.20  +6.67%"), shown(id, "$3.20  +6.67%"));
        setup.pause().stop().destroy();
        return id;
    }

    /** The widget's texts once they show the price (the worker runs on WorkManager's threads), or after 5 s. */
    /** The widget's texts once it shows the price: its refresh fetches off the main looper. */
    private static List<String> shown(int id, String price) throws InterruptedException {
        Host.waitUntil(() -> Host.widgetTexts(id).contains(price));
        return Host.widgetTexts(id);
    }
}
