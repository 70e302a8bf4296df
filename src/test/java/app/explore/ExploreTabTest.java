package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import androidx.recyclerview.widget.RecyclerView;
import app.tabs.SearchEditText;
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
 * nothing (no connected dapps, no visited sites), above the tab bar. With the catalogue of a network file, the list
 * scrolls to an end above the tab bar's search field.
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

    /** Featured and three categories fill more than the window: at the list's end, the last category's tile lies above the search field (over the tab bar), and a tap there opens its site. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void listEndsAboveTheSearchField() throws Exception {
        Host.network("{\"categories\": [{\"id\": 1, \"name\": \"Markets\"}, {\"id\": 2, \"name\": \"Lending\"}, {\"id\": 3, \"name\": \"Puzzles\"}], \"sites\": ["
                + "{\"name\": \"Swap Center\", \"url\": \"https://swap.example.org/\", \"categoryId\": 1, \"isFeatured\": true},"
                + "{\"name\": \"Coin Bank\", \"url\": \"https://bank.example.org/\", \"categoryId\": 2, \"isFeatured\": true},"
                + "{\"name\": \"Maze Runner\", \"url\": \"https://maze.example.org/\", \"categoryId\": 3}]}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Explore");
        Host.scrollTo(root, "Maze Runner");
        for (RecyclerView list : Host.views(root, RecyclerView.class)) {
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, 100);
                Host.idle();
            }
        }
        View tile = Host.view(root, "Maze Runner");
        int[] tileAt = new int[2];
        int[] fieldAt = new int[2];
        tile.getLocationInWindow(tileAt);
        Host.view(root, SearchEditText.class).getLocationInWindow(fieldAt);
        assertTrue(tileAt[1] + tile.getHeight() + " under " + fieldAt[1], tileAt[1] + tile.getHeight() <= fieldAt[1]);
        Host.tapAt(root, tile);
        Host.waitUntil(() -> !Host.views(root, WebView.class).isEmpty());
        assertEquals("https://maze.example.org/", shadowOf(Host.views(root, WebView.class).get(0)).getLastLoadedUrl());
        window.pause().stop().destroy();
        System.clearProperty("network");
    }
}
