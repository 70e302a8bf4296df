package app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import app.torrerel.air.airasframework.MainWindow;
import app.torrerel.air.widgets.priceWidget.PriceWidget;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A placed price widget refreshed, from the start: placed for TON at $3.20; TON's price on the network moves to
 * $4.00 while the app is closed; the app started again and left, WidgetUpdateWorker fetches the price again and
 * the widget shows it, with its change for the day.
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
    public void leavingTheAppRefreshesThePlacedWidget() throws Exception {
        ActivityController<MainWindow> window = PriceWidgetTest.launchWallet(3.2);
        ActivityController<? extends Activity> setup = Host.placeWidget(PriceWidget.class);
        PriceWidgetTest.pickTon(setup);
        Host.tap(setup.get().getWindow().getDecorView(), "Save");
        int id = PriceWidgetTest.widgetId(setup);
        assertEquals(Arrays.asList("TON", "$3.20  +6.67%"), Host.widgetTexts(id));
        setup.pause().stop().destroy();
        Host.network(PriceWidgetTest.network(4.0));
        ActivityController<MainWindow> again = Host.relaunch(window.start().resume());
        again.pause();
        for (int i = 0; i < 50 && !Host.widgetTexts(id).contains("$4.00  +33.33%"); i++) {
            Thread.sleep(100); // the worker runs on WorkManager's threads
            Host.idle();
        }
        assertEquals(Arrays.asList("TON", "$4.00  +33.33%"), Host.widgetTexts(id));
    }
}
