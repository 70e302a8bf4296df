package app.explore;

import static org.junit.Assert.assertEquals;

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
 * A new wallet's Explore tab opens while its sites can't be loaded (no network): under its header there is
 * nothing (no connected dapps, no visited sites), above the tab bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTabTest {
    @Test
    public void exploreOpensWithoutSites() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Explore");
        Host.idleFor(500);
        assertEquals(Arrays.asList("Explore", "Wallet", "Explore", "Settings"), Host.texts(root));
        window.pause().stop().destroy();
    }
}
