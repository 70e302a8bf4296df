package app.swap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.math.BigDecimal;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Swap, from the start, by the network file: a wallet imported by its 12 words holds 12.5 TON at $3.20 and 40 USDT at
 * $1 ($80); one TON swaps for 3.2 USDT on STON.fi (the best route) or 3.19 on DeDust, one USDT for 0.3125 TON on
 * DeDust alone, and each swap costs the wallet 0.005 TON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwapTest {
    /** The W5 wallet on mainnet of the words of entropy 1..16 (see ImportWalletTest). */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void start() throws Exception {
        Host.network("{\"tokens\": {"
                + "\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}},"
                + "\"ton-eqcxe6mutq\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 1}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\", \"ton-eqcxe6mutq\": \"40\"}}},"
                + "\"swapRates\": {\"toncoin:ton-eqcxe6mutq\": {\"ston\": 3.2, \"dedust\": 3.19}, \"ton-eqcxe6mutq:toncoin\": {\"dedust\": 0.3125}}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(root, "Trade");
        Host.idleFor(1000);
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    @Test
    public void halfTheTonIsSwappedForUsdtAtTheFileRate() {
        pick("TON");
        pick("USDT");
        tapLast("Half");
        Host.idleFor(1500);
        Host.waitFor(root, "Swap TON to USDT");
        // 6.25 TON at 3.2 USDT each.
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains("Swap TON to USDT"));
        List<app.swap.input.AmountInputView> fields = Host.views(root, app.swap.input.AmountInputView.class);
        assertEquals(0, new BigDecimal("20").compareTo(new BigDecimal(fields.get(1).getAmountEditText().getText().toString())));
        tapLast("Swap TON to USDT");
        Host.tapDigits(root, "2580");
        Host.idleFor(1000);
        Host.waitFor(root, "-\u200a6.25 TON");
        // The swap's details take the sheet's place.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a6.25 TON"));
        // 12.5 - 6.25 - 0.005 TON at $3.20, and 40 + 20 USDT.
        assertTrue(settings("$79.98").toString(), Host.texts(root).contains("$79.98"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theSwapsActivityRowShowsItsAmountsAndOpensItsDetails() {
        swap("TON", "USDT", "1.5");
        // Its row on the home's Activity: 1.5 TON given, 4.8 USDT received, drawn at the row's end, apart from its title.
        Host.tap(root, "Activity");
        Host.waitFor(root, "-1.5 TON\n+4.8 USDT");
        Host.screenshot(root, "target/swap-activity.png");
        View amounts = Host.view(root, "-1.5 TON\n+4.8 USDT");
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect title = new android.graphics.Rect();
        assertTrue(amounts.getGlobalVisibleRect(shown) && ((ViewGroup) amounts.getParent().getParent()).getChildAt(0).getGlobalVisibleRect(title) && Host.drawn(root, amounts));
        assertTrue(shown + " " + title, shown.right <= root.getWidth() && !android.graphics.Rect.intersects(shown, title));
        // A tap on the row opens the swap's details.
        assertFalse(Host.texts(root).contains("-\u200a1.5 TON"));
        Host.tap(root, "-1.5 TON\n+4.8 USDT");
        Host.waitFor(root, "-\u200a1.5 TON");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("-\u200a1.5 TON"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachTokensPageListsTheSwapsBothWaysAlsoAfterARestart() {
        swap("TON", "USDT", "1.5");
        Host.tap(root, "Trade");
        swap("USDT", "TON", "3.2");
        // 1.5 TON for 4.8 USDT, then 3.2 USDT for 1 TON: each moved both tokens, so both pages list both.
        List<String> both = java.util.Arrays.asList("-3.2 USDT\n+1 TON", "-1.5 TON\n+4.8 USDT");
        for (int start = 1; start <= 2; start++) {
            if (start == 2) {
                window = Host.relaunch(window);
                root = window.get().getWindow().getDecorView();
                Host.tapDigits(root, "2580");
            }
            for (String token : new String[] {"Toncoin", "Tether USD"}) {
                Host.tap(root, token);
                Host.waitUntil(() -> Host.texts(root).containsAll(both));
                Host.screenshot(root, "target/swap-page-" + start + "-" + token + ".png");
                assertTrue(token + " " + Host.texts(root), Host.texts(root).containsAll(both));
                window.get().getOnBackPressedDispatcher().onBackPressed();
                Host.idleFor(1000);
            }
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void anAmountTypedKeyByKeyKeepsItsDecimalPoint() {
        // From the home's Trade, then from the Toncoin page's Swap (TON already picked): a finger focuses the amount.
        for (String entry : new String[] {"Trade", "Toncoin"}) {
            if (entry.equals("Toncoin")) {
                window.get().getOnBackPressedDispatcher().onBackPressed();
                Host.idleFor(1000);
                Host.tap(root, "Toncoin");
                // A user taps again till the page has loaded.
                int shown = window.get().navStack.size();
                Host.waitUntil(() -> {
                    Host.tapAt(root, Host.view(root, "Swap"));
                    return window.get().navStack.size() > shown;
                });
            } else {
                pick("TON");
            }
            pick("USDT");
            app.swap.input.AmountInputView from = Host.views(root, app.swap.input.AmountInputView.class).stream().filter(View::isShown).findFirst().get();
            Host.tapAt(root, from.getAmountEditText());
            if (entry.equals("Trade")) {
                Host.typeText(root, "2.4");
            } else {
                // Here a user stops after the decimal point till the quote of what is typed has come.
                Host.typeText(root, "2.");
                app.nav.NavigationController sheet = window.get().navStack.get(window.get().navStack.size() - 1);
                kotlinx.coroutines.flow.MutableStateFlow quote = ((app.swap.SwapFragment) sheet.getViewControllers().get(0)).stateHolder().quoteState;
                Object before = quote.getValue();
                Host.waitUntil(() -> quote.getValue() != before);
                Host.typeText(root, "4");
            }
            // The field shows what is typed at once, and once 2.4 TON is quoted at 3.2 USDT each.
            assertEquals(entry, "2.4", from.getAmountEditText().getText().toString());
            Host.waitFor(root, "Slippage: 0%\nMinimum Received: 7.68 USDT");
            Host.screenshot(root, "/tmp/w79a-swap-" + entry + ".png");
            assertEquals(entry, "2.4", from.getAmountEditText().getText().toString());
            assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(java.util.Arrays.asList("Slippage: 0%\nMinimum Received: 7.68 USDT", "Swap TON to USDT")));
        }
    }

    @Test
    public void mistakesSwapNothing() {
        pick("TON");
        pick("USDT");
        Host.idleFor(1000);
        app.swap.ui.SwapActionButton button = Host.view(root, app.swap.ui.SwapActionButton.class);
        assertTrue(Host.texts(root).contains("Enter Amount"));
        Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText().setText("20");
        Host.idleFor(1500);
        Host.waitFor(root, "Insufficient Balance");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Insufficient Balance"));
        assertFalse(button.isEnabled());
        // A wrong passcode swaps nothing.
        Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText().setText("1");
        Host.idleFor(1500);
        tapLast("Swap TON to USDT");
        Host.tapDigits(root, "1111");
        Host.waitFor(root, "Wrong passcode, please try again.");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Wrong passcode, please try again."));
        assertTrue(settings("$80").contains("$80"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aSwapThatTheNetworkRefusesLeavesTheFormToSwapAgain() {
        pick("TON");
        pick("USDT");
        app.swap.input.AmountInputView from = Host.view(root, app.swap.input.AmountInputView.class);
        // 12.498 of the 12.5 TON leaves less than the 0.005 TON fee: the button takes it, the network refuses it.
        for (String amount : new String[] {"12.498", "1"}) {
            Host.tapAt(root, from.getAmountEditText());
            Host.typeText(root, amount);
            Host.waitFor(root, "Swap TON to USDT");
            Host.tapAt(root, Host.view(root, app.swap.ui.SwapActionButton.class));
            Host.tapDigitsAt(root, "2580");
            if (amount.equals("12.498")) {
                Host.waitUntil(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
                android.app.AlertDialog error = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Insufficient Balance", org.robolectric.Shadows.shadowOf(error).getMessage().toString());
                Host.tapAt(error.getWindow().getDecorView(), error.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
                Host.idleFor(1000);
                Host.screenshot(root, "/tmp/w84c-after-ok.png");
                assertTrue(Host.texts(root).toString(), Host.drawn(root, from));
            }
        }
        // 12.5 - 1 - 0.005 TON at $3.20, and 40 + 3.2 USDT.
        Host.waitFor(root, "-\u200a1 TON");
        assertTrue(settings("$79.98").contains("$79.98"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theDetailsShowTheSlippageAndTheMinimumReceived() {
        pick("TON");
        pick("USDT");
        Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText().setText("3");
        Host.idleFor(1500);
        Host.screenshot(root, "target/swap-details.png");
        // 3 TON at 3.2 USDT each, at the request's slippage (none set): the details under the form, open.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Slippage: 0%\nMinimum Received: 9.6 USDT"));
        int shown = Host.view(root, app.swap.ui.SwapDexView.class).getHeight();
        assertTrue(shown > 0 && Host.view(root, app.ui3.ExpandableFrameLayout.class).getHeight() >= shown);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theSidesSwitchByAFingerOnTheArrowsBetweenThem() {
        pick("TON");
        pick("USDT");
        List<app.swap.input.AmountInputView> fields = Host.views(root, app.swap.input.AmountInputView.class);
        Host.tapAt(root, fields.get(0).getAmountEditText());
        Host.typeText(root, "2");
        Host.waitFor(root, "Swap TON to USDT");
        ViewGroup form = (ViewGroup) fields.get(0).getParent();
        // The arrows between the two sides (after the Max and Half row), drawn, and a finger on them.
        View arrows = form.getChildAt(form.indexOfChild(fields.get(0)) + 2);
        Host.screenshot(root, "target/swap-sides.png");
        assertTrue(arrows.getHeight() > 0 && Host.drawn(root, arrows));
        Host.tapAt(root, arrows);
        Host.waitFor(root, "Swap USDT to TON");
        Host.screenshot(root, "target/swap-sides-switched.png");
        List<String> texts = Host.texts(root);
        System.out.println("switched: " + texts + " " + fields.get(0).getAmountEditText().getText() + " / " + fields.get(1).getAmountEditText().getText());
        assertTrue(texts.toString(), texts.contains("Swap USDT to TON"));
        assertEquals(0, new BigDecimal("6.4").compareTo(new BigDecimal(fields.get(0).getAmountEditText().getText().toString())));
        assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(fields.get(1).getAmountEditText().getText().toString())));
    }

    @Test
    public void maxSwapsAllTheTonButTheFee() {
        pick("TON");
        pick("USDT");
        tapLast("Max");
        Host.idleFor(1500);
        // 12.5 - 0.005 TON at 3.2 USDT each.
        List<app.swap.input.AmountInputView> fields = Host.views(root, app.swap.input.AmountInputView.class);
        System.out.println("max: " + Host.texts(root) + " " + fields.get(0).getAmountEditText().getText() + " / " + fields.get(1).getAmountEditText().getText());
        assertEquals(0, new BigDecimal("39.984").compareTo(new BigDecimal(fields.get(1).getAmountEditText().getText().toString())));
        tapLast("Swap TON to USDT");
        Host.tapDigits(root, "2580");
        Host.idleFor(1000);
        // No TON left, and 40 + 39.984 USDT.
        List<String> settings = settings("$79.98");
        assertTrue(settings.toString(), settings.contains("$79.98"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theDexAggregatorOpenedFromTheDetailsSwapsByTheRoutePicked() {
        pick("TON");
        pick("USDT");
        Host.tapAt(root, Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText());
        Host.typeText(root, "2.5");
        Host.waitFor(root, "Slippage: 0%\nMinimum Received: 8 USDT");
        Host.screenshot(root, "target/swap-dex-details.png");
        // A finger on the estimate's details: both routes, each amount inside its box, STON.fi's 8 USDT marked best.
        Host.tapAt(root, Host.view(root, app.swap.ui.SwapDexView.class));
        Host.waitUntil(() -> Host.texts(root).contains("7.975 USDT"));
        Host.screenshot(root, "target/swap-dex-dialog.png");
        app.swap.dex.DexAggregator dialog = Host.view(root, app.swap.dex.DexAggregator.class);
        assertTrue(Host.texts(root).toString(), dialog != null && Host.texts(dialog).containsAll(java.util.Arrays.asList("STON.fi", "8 USDT", "Best", "DeDust", "7.975 USDT")));
        for (app.swap.dex.DexItemView item : new app.swap.dex.DexItemView[] {dialog.stonItem, dialog.dedustItem}) {
            android.graphics.Rect box = new android.graphics.Rect();
            android.graphics.Rect amount = new android.graphics.Rect();
            item.getGlobalVisibleRect(box);
            item.priceLabel.getGlobalVisibleRect(amount);
            assertTrue(box + " " + amount, box.contains(amount) && amount.height() >= item.priceLabel.getHeight());
        }
        assertTrue(Host.texts(dialog.stonItem).contains("Best") && !Host.texts(dialog.dedustItem).contains("Best"));
        // The card keeps its 24 dp side margins.
        View card = (View) dialog.getParent().getParent();
        int[] at = new int[2];
        card.getLocationInWindow(at);
        assertEquals(24 * card.getResources().getDisplayMetrics().density, at[0], 1);
        // DeDust picked and Continue: the estimate is DeDust's, and the swap takes it.
        Host.tapAt(root, dialog.dedustItem);
        Host.tapAt(root, dialog.selectButton);
        Host.waitFor(root, "Slippage: 0%\nMinimum Received: 7.97 USDT");
        Host.screenshot(root, "target/swap-dex-picked.png");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Slippage: 0%\nMinimum Received: 7.97 USDT") && Host.view(root, app.swap.dex.DexAggregator.class) == null && Host.views(root, app.swap.input.AmountInputView.class).get(1).getAmountEditText().getText().toString().equals("7.975"));
        Host.tapAt(root, Host.view(root, app.swap.ui.SwapActionButton.class));
        Host.tapDigitsAt(root, "2580");
        Host.waitFor(root, "-\u200a2.5 TON");
        // 12.5 - 2.5 - 0.005 TON at $3.20, and 40 + 7.975 USDT.
        assertTrue(settings("$79.96").contains("$79.96"));
    }

    @Test
    public void aPairWithOneRouteOpensNoDexAggregator() {
        pick("USDT");
        pick("TON");
        Host.tapAt(root, Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText());
        Host.typeText(root, "3.2");
        Host.waitFor(root, "Slippage: 0%\nMinimum Received: 1 TON");
        Host.tapAt(root, Host.view(root, app.swap.ui.SwapDexView.class));
        Host.idleFor(500);
        assertTrue(Host.view(root, app.swap.dex.DexAggregator.class) == null && Host.texts(root).contains("Swap USDT to TON"));
    }

    /** What the Settings tab shows (the wallet's value on its card, from work off the main looper) once it shows the text. */
    private List<String> settings(String shown) {
        Host.tap(root, "Settings");
        Host.idleFor(1000);
        Host.waitFor(root, shown);
        return Host.texts(root);
    }

    /** Taps the last view that shows the text: the one drawn on top (a sheet over the home). */
    private void tapLast(String text) {
        Host.tapLast(root, text);
    }

    /** Swaps the amount of one token for the other on Trade's form, confirmed by the passcode, and goes back to the home. */
    private void swap(String from, String to, String amount) {
        pick(from);
        pick(to);
        Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText().setText(amount);
        Host.idleFor(1500);
        tapLast("Swap " + from + " to " + to);
        Host.tapDigits(root, "2580");
        Host.waitFor(root, "-\u200a" + amount + " " + from);
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
    }

    /** A token picked from the sheet of the assets, on the first side that has none. */
    private void pick(String symbol) {
        Host.tap(root, "Select Token");
        Host.idleFor(500);
        tapLast(symbol);
        Host.idleFor(500);
    }
}
