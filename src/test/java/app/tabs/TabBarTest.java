package app.tabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.tabbar.TabBarView;
import app.torrerel.air.airasframework.MainWindow;
import app.wallet.card.WalletCard;
import host.Host;
import host.SdkWebViewShadow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tab bar and the Settings tab over it, on a new wallet, on a phone-size window: each tab's label stands out from
 * the bar in the light and the dark theme; the Settings list scrolls its footer above the bar (five taps on it open
 * Developer Settings) and the collapsed wallet card covers the rows under its avatar; Back with a popup menu open
 * closes the menu only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TabBarTest {
    @Test
    public void theTabsTheSettingsEndAndAMenuShowApart() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Settings");
        assertLabelsReadable(root);

        RecyclerView list = Host.views(root, RecyclerView.class).get(0);
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, root.getHeight());
            Host.idle();
        }
        int[] footer = new int[2];
        int[] bar = new int[2];
        Host.view(root, "Wallet v1.0").getLocationInWindow(footer);
        Host.view(root, TabBarView.class).headerView.getLocationInWindow(bar);
        assertTrue(footer[1] + Host.view(root, "Wallet v1.0").getHeight() <= bar[1]);
        WalletCard card = Host.view(root, WalletCard.class);
        assertNotEquals("the rows don't show through the collapsed card", Color.WHITE,
                Host.screenshot(root, "target/settings-end.png").getPixel(card.getWidth() / 2, card.getHeight() - 2));
        for (int i = 0; i < 5; i++) {
            Host.tap(root, "Wallet v1.0");
        }
        Host.waitFor(root, "Developer Settings");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);

        list.scrollBy(0, -10 * root.getHeight());
        Host.tap(root, "Appearance");
        Host.tap(root, "App Font");
        Host.idleFor(500);
        assertTrue(Host.texts(root).contains("Monospace"));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        assertFalse(Host.texts(root).contains("Monospace"));
        assertTrue("the screen under the menu stays", Host.texts(root).contains("Theme"));

        Host.tap(root, "Dark");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        assertLabelsReadable(root);
        window.pause().stop().destroy();
    }

    /** Each label's colour against the bar's pixel beside its text: a contrast of 3 at least. */
    private static void assertLabelsReadable(View root) {
        Bitmap drawn = Host.screenshot(root, "target/tab-bar.png");
        for (String title : new String[] {"Wallet", "Explore", "Settings"}) {
            TextView label = Host.views(root, TextView.class).stream()
                    .filter(view -> title.equals(view.getText().toString()) && view.getParent().getParent().getParent() == Host.view(root, TabBarView.class).headerView)
                    .findFirst().get();
            int[] at = new int[2];
            label.getLocationInWindow(at);
            float text = Color.luminance(label.getCurrentTextColor());
            float bar = Color.luminance(drawn.getPixel(at[0] + 2, at[1] + label.getHeight() / 2));
            float contrast = (Math.max(text, bar) + 0.05f) / (Math.min(text, bar) + 0.05f);
            assertTrue(title + " " + contrast, contrast >= 3);
        }
    }
}
