package app.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import app.browser.header.MinimizableHeaderView;
import app.tabs.SearchEditText;
import app.torrerel.air.airasframework.MainWindow;
import host.DappPage;
import host.Host;
import host.SdkWebViewShadow;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Explore tab of a new wallet with the wallet's server's catalogue (network.json beside this test: two
 * categories, five sites, two of them featured; a wallet with a domain) and a visited site in its explore history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreCatalogueTest {
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void openExplore() throws Exception {
        // The first wallet's explore history, kept from an earlier session: one visited site.
        File blobs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "blobs");
        blobs.mkdirs();
        Files.writeString(new File(blobs, "exploreHistory.0-mainnet").toPath(), "{\"searchHistory\": [], \"visitedSites\": "
                + "[{\"favicon\": \"\", \"title\": \"Old Friend\", \"url\": \"https://friend.example.org/\", \"visitDate\": 1765929600000}]}");
        System.setProperty("network", new File("src/test/resources/app/explore/network.json").getAbsolutePath());
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        Host.tap(root, "Explore");
        Host.idleFor(500);
    }

    @After
    public void close() {
        System.clearProperty("network");
        window.pause().stop().destroy();
    }

    @Test
    public void tabShowsVisitedFeaturedSitesAndCategories() {
        List<String> texts = Host.texts(root);
        int featured = texts.indexOf("Featured");
        int exchanges = texts.indexOf("Exchanges");
        int games = texts.indexOf("Games");
        assertEquals(texts.toString(), List.of("Swap Center", "Tile Quest"), texts.subList(featured + 1, exchanges));
        assertEquals(List.of("Swap Center", "Order Book", "Bridge Hub"), texts.subList(exchanges + 1, games));
        assertEquals(List.of("Tile Quest", "Chess Club"), texts.subList(games + 1, games + 3));
        // The visited site, a chip above them, opens in the browser.
        assertEquals("Old Friend", texts.get(featured - 1));
        Host.tap(root, "Old Friend");
        Host.idleFor(500);
        assertEquals("https://friend.example.org/", shadowOf(Host.views(root, WebView.class).get(0)).getLastLoadedUrl());
    }

    @Test
    public void categoryScreenListsItsSites() {
        Host.tap(root, "Games");
        Host.idleFor(500);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Games", "Tile Quest", "A puzzle game", "Chess Club", "Chess in Telegram")));
        assertTrue(texts.toString(), !texts.contains("Swap Center"));
        // A site of the category opens in the in-app browser; its close arrow leads back to the category.
        Host.tap(root, "Tile Quest");
        Host.idleFor(500);
        assertEquals("https://tiles.example.org/", shadowOf(Host.views(root, WebView.class).get(0)).getLastLoadedUrl());
        Host.views(root, MinimizableHeaderView.class).get(0).getChildAt(1).performClick();
        Host.idleFor(1000);
        assertTrue(Host.texts(root).contains("A puzzle game"));
    }

    @Test
    public void searchFiltersSitesCompletesVisitedOnesAndEnterOpensAddress() {
        EditText search = Host.views(root, SearchEditText.class).get(0);
        search.requestFocus();
        Host.idle();
        search.setText("book");
        Host.idle();
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Order Book") && !texts.contains("Tile Quest") && !texts.contains("Games"));
        // The start of a visited site's address is completed with it.
        search.setText("");
        Host.idle();
        search.setText("fri");
        Host.idle();
        assertEquals("friend.example.org — Old Friend", search.getText().toString());
        search.setText("https://tiles.example.org/");
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.idleFor(500);
        assertEquals("https://tiles.example.org/", shadowOf(Host.views(root, WebView.class).get(0)).getLastLoadedUrl());
    }

    @Test
    public void searchOffersTheUsersWalletsAndTheWalletOfADomain() {
        EditText search = Host.views(root, SearchEditText.class).get(0);
        search.requestFocus();
        Host.idle();
        search.setText("UQ");
        Host.idle();
        assertTrue(Host.texts(root).toString(), Host.texts(root).stream().anyMatch(text -> text.matches("UQ....···......")));
        search.setText("alice.ton");
        Host.idle();
        Host.tap(root, "UQDJkk···aBn5Kv");
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("UQDJkkhMDmLChCaPoS1ztIQqo8PtpKwcy3s2adSUZpaBn5Kv"));
    }

    @Test
    public void siteOpensInBrowserAndBackClosesIt() {
        Host.tap(root, "Order Book");
        Host.idleFor(500);
        MinimizableHeaderView header = Host.views(root, MinimizableHeaderView.class).get(0);
        assertEquals(List.of("Order Book"), Host.texts(header));
        WebView page = Host.views(root, WebView.class).get(0);
        assertEquals("https://book.example.org/", shadowOf(page).getLastLoadedUrl());
        DappPage.load(page, "Order Book");
        // A tap on the title shows the page's address there for a moment.
        Host.view(header, "Order Book").performClick(); // read at once: the clock may run on while the app's threads work
        assertEquals(List.of("https://book.example.org/"), Host.texts(header));
        Host.idleFor(2500);
        assertEquals(List.of("Order Book"), Host.texts(header));
        window.get().getOnBackPressedDispatcher().onBackPressed(); // the page has nothing to go back to
        Host.idleFor(1000);
        assertTrue(Host.views(root, MinimizableHeaderView.class).isEmpty());
        // The visit is among the visited sites: first of the chips on the tab, and the search completes its address.
        List<String> texts = Host.texts(root);
        assertEquals(texts.toString(), List.of("Order Book", "Old Friend"), texts.subList(texts.indexOf("Featured") - 2, texts.indexOf("Featured")));
        EditText search = Host.views(root, SearchEditText.class).get(0);
        search.requestFocus();
        Host.idle();
        search.setText("book.ex");
        Host.idle();
        assertEquals("book.example.org — Order Book", search.getText().toString());
    }
}
