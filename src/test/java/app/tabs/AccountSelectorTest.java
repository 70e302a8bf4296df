package app.tabs;

import static org.junit.Assert.assertTrue;

import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The wallets' list from a long press on the Settings tab, on a phone-size window: it shows Add Wallet and the
 * wallet, and Add Wallet opens the ways to add one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSelectorTest {
    @Test
    public void longPressOnSettingsListsTheWallets() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        List<String> before = Host.texts(root);
        View tab = Host.view(root, "Settings");
        while (!tab.isLongClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performLongClick();
        Host.idleFor(500);
        List<String> menu = new ArrayList<>(Host.texts(root));
        menu.removeAll(before);
        System.out.println("menu: " + menu);
        assertTrue(menu.toString(), menu.contains("Add Wallet") && menu.size() > 1);
        Host.tapShown(root, "Add Wallet");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).contains("Create New Wallet"));
        window.pause().stop().destroy();
    }
}
