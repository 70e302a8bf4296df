package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import app.nav.NavigationController;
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
 * Settings' screens, from the start, on a wallet imported by its 12 words (7.25 TON by the network file): Assets &
 * Activity, its Add Token sheet, and Chains each show, on their own opaque background as tall as the window, their
 * title and rows apart from each other and inside the window, the rows a tap high; the Settings page is not drawn through.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {
    @Test
    public void eachScreenShowsItsOwnContentApart() throws Exception {
        ActivityController<MainWindow> window = SettingsHeaderTest.settings();
        View root = window.get().getWindow().getDecorView();
        Host.scrollTo(root, "Assets & Activity");
        Host.tap(root, "Assets & Activity");
        assertShownApart(root, "Assets & Activity", "Base Currency", "USD", "Hide Tiny Transfers", "Hide Tokens With No Cost", "Add Token");
        // Each row takes a finger's tap (48dp at least), not only its text's height.
        for (String row : List.of("Base Currency", "Hide Tiny Transfers", "Hide Tokens With No Cost", "Add Token")) {
            View tapped = Host.tappable(Host.view(root, row));
            assertTrue(row + " " + tapped.getHeight(), tapped.getHeight() >= 48 * root.getResources().getDisplayMetrics().density);
        }
        Host.tap(root, "Add Token");
        assertShownApart(root, "Add Token", "TON");
        window.get().onBackPressed();
        Host.idleFor(1000);
        window.get().onBackPressed();
        Host.idleFor(1000);
        Host.scrollTo(root, "Chains");
        Host.tap(root, "Chains");
        assertShownApart(root, "Chains", "TON\nUQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV");
        System.clearProperty("network");
        window.pause().stop().destroy();
    }

    /**
     * Hide Tokens With No Cost, switched on by a finger in Assets & Activity, is stored, and the token settings that it
     * rebuilds are stored under their own key: the account's assets-and-activity settings, which the user left alone, stay as they were.
     */
    @Test
    public void hidingTokensWithNoCostKeepsTheAssetsAndActivitySettings() throws Exception {
        ActivityController<MainWindow> window = SettingsHeaderTest.settings();
        View root = window.get().getWindow().getDecorView();
        Host.scrollTo(root, "Assets & Activity");
        Host.tap(root, "Assets & Activity");
        Host.waitFor(root, "Hide Tokens With No Cost");
        app.article.web.KeyValueStorage storage = account.AccountIds.globalStorageProvider;
        String key = "byAccountId." + account.AccountIds.getCurrentId() + ".assetsAndActivityData";
        assertEquals(null, storage.get(key));
        Host.tapAt(root, Host.tappable(Host.view(root, "Hide Tokens With No Cost")));
        Host.waitUntil(() -> Boolean.TRUE.equals(storage.getBoolean("settings.areTokensWithNoCostHidden")));
        assertEquals(Boolean.TRUE, storage.getBoolean("settings.areTokensWithNoCostHidden"));
        assertEquals(null, storage.get(key));
        System.clearProperty("network");
        window.pause().stop().destroy();
    }

    /**
     * A finger picks TON in Assets & Activity's Add Token sheet: the pick is stored in the account's assets-and-activity
     * settings, as one visible token, which the wallet, started again and opened by its passcode, reads back.
     */
    @Test
    public void aTokenPickedInAddTokenIsKept() throws Exception {
        ActivityController<MainWindow> window = SettingsHeaderTest.settings();
        View root = window.get().getWindow().getDecorView();
        Host.scrollTo(root, "Assets & Activity");
        Host.tap(root, "Assets & Activity");
        Host.tap(root, "Add Token");
        List<NavigationController> navigations = Host.views(root, NavigationController.class);
        View sheet = navigations.get(navigations.size() - 1).getTopViewController().getContainer();
        Host.waitUntil(() -> Host.view(sheet, "TON") != null);
        Host.tapAt(root, Host.tappable(Host.view(sheet, "TON")));
        app.article.web.KeyValueStorage storage = account.AccountIds.globalStorageProvider;
        String key = "byAccountId." + account.AccountIds.getCurrentId() + ".assetsAndActivityData";
        Host.waitUntil(() -> storage.getJson(key) != null);
        assertEquals(1, storage.getJson(key).getJSONArray("visibleTokens").length());
        activity.AccountRegistry.assetsAndActivityData = null; // a new process holds none until it reads them
        window = Host.relaunch(window);
        Host.tapDigits(window.get().getWindow().getDecorView(), "2580");
        Host.waitUntil(() -> activity.AccountRegistry.assetsAndActivityData != null);
        assertEquals(1, activity.AccountRegistry.assetsAndActivityData.visibleTokens.size());
        System.clearProperty("network");
        window.pause().stop().destroy();
    }

    /**
     * The screen on top (the last navigation presented) shows the texts, each inked apart from its background, inside the window
     * and overlapping none of the others; the screen covers the window under its top inset with opaque pixels only.
     */
    private static void assertShownApart(View root, String... texts) {
        List<NavigationController> navigations = Host.views(root, NavigationController.class);
        View screen = navigations.get(navigations.size() - 1).getTopViewController().getContainer();
        Host.waitUntil(() -> Host.texts(screen).containsAll(List.of(texts)));
        assertTrue(Host.texts(screen).toString(), Host.texts(screen).containsAll(List.of(texts)));
        Bitmap drawn = Host.screenshot(root, "target/settings-screen-" + texts[0].charAt(0) + ".png");
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        List<Rect> shown = new ArrayList<>();
        for (String text : texts) {
            TextView view = (TextView) Host.view(screen, text);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            assertTrue(text + " " + bounds, !bounds.isEmpty() && window.contains(bounds) && inks(drawn, bounds));
            for (Rect other : shown) {
                assertTrue(text + " " + bounds + " over " + other, !Rect.intersects(bounds, other));
            }
            shown.add(bounds);
        }
        int[] at = new int[2];
        screen.getLocationInWindow(at);
        assertTrue("the screen's height " + screen.getHeight(), at[1] + screen.getHeight() == root.getHeight() && screen.getHeight() * 10 >= root.getHeight() * 9);
        Bitmap own = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(own));
        for (int x = 0; x < own.getWidth(); x += 4) {
            for (int y = 0; y < own.getHeight(); y += 4) {
                assertTrue(texts[0] + ": the page under shows at " + x + "," + y, Color.alpha(own.getPixel(x, y)) == 255);
            }
        }
    }

    /** Whether the window as drawn shows, in the bounds, ink that stands out from the background at their corner (a text's). */
    private static boolean inks(Bitmap drawn, Rect bounds) {
        int background = drawn.getPixel(bounds.left, bounds.top);
        for (int x = bounds.left; x < bounds.right; x++) {
            for (int y = bounds.top; y < bounds.bottom; y++) {
                int pixel = drawn.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(background)) + Math.abs(Color.green(pixel) - Color.green(background)) + Math.abs(Color.blue(pixel) - Color.blue(background)) > 240) {
                    return true;
                }
            }
        }
        return false;
    }
}
