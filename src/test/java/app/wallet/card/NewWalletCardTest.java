package app.wallet.card;

import static org.junit.Assert.assertTrue;

import activity.AccountRegistry;
import android.view.View;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new wallet's card, from the start: once the wallet is created, its Settings tab shows the wallet's
 * balance as a new wallet has it (zero, in the base currency) and its TON address, the one the SDK made
 * for the new words (shortened to fit: its start and end around an ellipsis).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewWalletCardTest {
    @Test
    public void aNewWalletShowsZeroAndItsAddress() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        String address = AccountRegistry.activeAccount.byChain.get("ton").address;

        Host.tap(root, "Settings");
        Host.idleFor(1000);
        Host.waitFor(root, "$0");
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("$0"));
        boolean shown = false;
        for (String text : texts) {
            String[] ends = text.startsWith("ton ") ? text.substring(4).split("···") : new String[0];
            shown |= ends.length == 2 && ends[0].length() >= 4 && address.startsWith(ends[0]) && address.endsWith(ends[1]);
        }
        assertTrue(texts + " " + address, shown);
        window.pause().stop().destroy();
    }
}
