package app.home.ui;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.portfolio.BalanceCard;
import app.torrerel.air.airasframework.MainWindow;
import balance.BalanceHeaderView;
import balanceview.ExpandableSheet;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import panel.PanelMode;
import panel.SheetPanel;

/**
 * The Dark theme picked in Settings, on a wallet imported by its 12 words that holds 12.5 TON at $3.20 by the network
 * file ($40): the home and Send are drawn on backgrounds of their own, over the window's white; Settings, a network's
 * endpoint and the collapsed balance, Subwallets, Portfolio and Assets & Activity are light on dark, before and after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DarkThemeTest {
    private ActivityController<MainWindow> window;

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** From the start: the wallet of 12.5 TON at $3.20 imported, Appearance's Dark picked, back on the Settings. */
    private View darkWallet() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2},"
                + " \"history\": [[1765584000, 2.9], [1765843200, 3.2]]}},"
                + "\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"12.5\"}},"
                // The subwallet of the same words at the next index (see SettingsRowsTest).
                + "\"UQCKcSQmj7ghkp1HY_6JQrUkkzjCB4vwg2OpBViPmDTXh5sS\": {\"balances\": {\"toncoin\": \"1.5\"}}}}");
        window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Settings");
        Host.tap(root, "Appearance");
        Host.tap(root, "Dark");
        window.get().getOnBackPressedDispatcher().onBackPressed();
        return root;
    }

    @Test
    public void theHomesBalanceAndSendAreReadableInTheDarkTheme() throws Exception {
        View root = darkWallet();
        Host.tap(root, "Wallet");
        Host.idleFor(1000);
        // The balance's digits (its lightest pixels) stand out from the home's background beside them.
        View balance = Host.views(root, ExpandableSheet.class).stream().filter(view -> view.getWidth() > 0).findFirst().get();
        int[] at = new int[2];
        balance.getLocationInWindow(at);
        Bitmap home = Host.drawWindow(root);
        int y = at[1] + balance.getHeight() / 2;
        int digit = at[0];
        for (int x = at[0]; x < at[0] + balance.getWidth(); x++) {
            digit = Color.luminance(home.getPixel(x, y)) > Color.luminance(home.getPixel(digit, y)) ? x : digit;
        }
        assertNotEquals(home.getPixel(at[0] - 1, at[1]), home.getPixel(digit, y));

        // Send covers the home (no digit shows through), its Continue at the bottom.
        Host.tap(root, "Send");
        Host.idleFor(1000);
        type(root, "Wallet Address or Domain", "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh");
        type(root, "Amount", "2");
        Host.view(root, "Continue").getLocationInWindow(at);
        assertTrue(at[1] > root.getHeight() / 2);
        assertNotEquals(home.getPixel(digit, y), Host.drawWindow(root).getPixel(digit, y));
    }

    @Test
    public void settingsTheEndpointAndTheCollapsedBalanceAreLightOnDarkBeforeAndAfterARestart() throws Exception {
        View root = darkWallet();
        Host.idleFor(1000);
        for (int run = 0; run < 2; run++) {
            // Settings: a dark page, its rows' titles and the values under them (they were #8a000000) light.
            View page = Host.view(root, "Language");
            while (!(page instanceof RecyclerView)) {
                page = (View) page.getParent();
            }
            assertTrue(Color.luminance(((ColorDrawable) page.getBackground()).getColor()) < 0.1f);
            assertTrue(light(Host.view(root, "Language")) && light(Host.view(root, "English")) && light(Host.view(root, "0 apps")));
            // The TON network's endpoint (it was black on the dark page).
            Host.scrollTo(root, "Networks");
            Host.tap(root, "Networks");
            Host.tap(root, "TON");
            Host.tap(root, "Edit Network");
            assertTrue(light(Host.views(root, EditText.class).get(0)));
            window.get().getOnBackPressedDispatcher().onBackPressed();
            window.get().getOnBackPressedDispatcher().onBackPressed();
            Host.idleFor(500);
            // The home's balance with the sheet pulled up (a tap on the panel collapses it).
            Host.tap(root, "Wallet");
            SheetPanel panel = Host.view(root, SheetPanel.class);
            if (panel.getMode() == PanelMode.Expanded) {
                panel.performClick();
                Host.idleFor(500);
            }
            assertTrue(light(Host.view(root, BalanceHeaderView.CollapsedBalanceView.class)));
            if (run == 0) {
                window = Host.relaunch(window);
                root = window.get().getWindow().getDecorView();
                Host.tapDigits(root, "2580");
                Host.tap(root, "Settings");
            }
        }
    }

    @Test
    public void subwalletsPortfolioAndAssetsAndActivityAreLightOnDarkBeforeAndAfterARestart() throws Exception {
        View root = darkWallet();
        for (int run = 0; run < 2; run++) {
            // Subwallets: the subwallet's row on the screen's own dark page (the window's white showed under it).
            Host.tap(root, "Subwallets");
            Host.tapDigits(root, "2580");
            Host.waitFor(root, "#2");
            View subwallet = Host.view(root, "#2");
            Bitmap shown = Host.screenshot(root, "target/dark-subwallets-" + run + ".png");
            assertTrue(Color.luminance(shown.getPixel(root.getWidth() / 2, root.getHeight() / 2)) < 0.1f && light(subwallet));
            back(subwallet);
            // Portfolio: the total ($40) and the change's share (12.5 TON from $2.9 to $3.2) light on the balance's dark card.
            Host.tap(root, "Portfolio");
            Host.waitFor(root, "+10.34%");
            BalanceCard card = Host.view(root, BalanceCard.class);
            int[] at = new int[2];
            card.getLocationInWindow(at);
            shown = Host.screenshot(root, "target/dark-portfolio-" + run + ".png");
            assertTrue(Color.luminance(shown.getPixel(at[0] + card.getWidth() / 2, at[1] + 4)) < 0.1f && light(card.balanceView) && light(card.changePercent));
            back(card);
            // Assets & Activity: its rows' labels (they were #8a000000) light on the rows' dark background.
            Host.scrollTo(root, "Assets & Activity");
            Host.tap(root, "Assets & Activity");
            Host.waitFor(root, "Add Token");
            for (String label : List.of("Base Currency", "USD", "Add Token")) {
                View row = (View) Host.view(root, label).getParent();
                assertTrue(label, Color.luminance(((ColorDrawable) row.getBackground()).getColor()) < 0.1f && light(Host.view(root, label)));
            }
            back(Host.view(root, "Add Token"));
            if (run == 0) {
                window = Host.relaunch(window);
                root = window.get().getWindow().getDecorView();
                Host.tapDigits(root, "2580");
                Host.tap(root, "Settings");
            }
        }
    }

    /** Back from the screen that shows the view, until the view is gone from the window. */
    private void back(View shown) {
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.waitUntil(() -> !shown.isAttachedToWindow());
    }

    /** The label's text is light (the Dark theme's primary or secondary text), not the light theme's black. */
    private static boolean light(View label) {
        return Color.luminance(((TextView) label).getCurrentTextColor()) > 0.2f;
    }

    private static void type(View root, String hint, String text) {
        Host.views(root, EditText.class).stream().filter(field -> hint.equals(String.valueOf(field.getHint()))).findFirst().get().setText(text);
        Host.idleFor(1000);
    }
}
