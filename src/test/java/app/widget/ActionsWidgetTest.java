package app.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import app.torrerel.air.widgets.actionsWidget.ActionsWidget;
import com.tonorganizationae.wallet.R;
import host.Host;
import host.SdkWebViewShadow;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The actions widget placed by the launcher, from the start: its setup (the Neutral theme picked, Save) and the
 * widget showing Send, Receive and Swap on the Neutral theme's background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionsWidgetTest {
    @Test
    public void placedInTheNeutralThemeItShowsItsActions() throws Exception {
        Host.launch().pause().stop();
        ActivityController<? extends Activity> setup = Host.placeWidget(ActionsWidget.class);
        View screen = setup.get().getWindow().getDecorView();
        Host.tap(screen, "Neutral");
        Host.tap(screen, "Save");
        assertEquals(Activity.RESULT_OK, shadowOf(setup.get()).getResultCode());
        int id = PriceWidgetTest.widgetId(setup);
        assertEquals(Arrays.asList("Send", "Receive", "Swap"), Host.widgetTexts(id));
        View widget = shadowOf(android.appwidget.AppWidgetManager.getInstance(setup.get())).getViewFor(id).findViewById(R.id.widget_actions);
        assertEquals(ThemeColors.resolve(ColorRole.Background), ((ColorDrawable) widget.getBackground()).getColor());
    }
}
