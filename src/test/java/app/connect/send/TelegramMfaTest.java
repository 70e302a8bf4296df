package app.connect.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.AccountRegistry;
import activity.AccountValuationCache;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
import host.SdkWebViewShadow;
import java.math.BigInteger;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import sdk.Mfa;

/**
 * The Telegram second factor (2FA), from the start: a wallet imported by its words (the network file gives it 5
 * TON), its Security screen behind the passcode, the 2FA row; and its transfers from the Send screen and its swaps. The Telegram
 * user's answer in the bot is the host's part (Mfa.confirm or Mfa.refuse, as the wallet's server is told), for
 * the request that the opened bot link names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelegramMfaTest {
    /** The W5 wallet on mainnet of the words of entropy 1..16 (see ImportWalletTest). */
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String ALICE = "{\"id\": \"1001\", \"name\": \"Alice\", \"username\": \"alice\"}";
    private static final String TWO_FA_ROW = "2FA with Telegram  TON";
    /** The network file's key that gives the wallet 2FA linked to Alice. */
    private static final String LINKED = ", \"mfa\": {\"" + ADDRESS + "\": {\"address\": \"" + ADDRESS + "\", \"user\": " + ALICE + "}}";
    /** Tether USD, which the wallet swaps TON for. */
    private static final String USDT = "ton-eqcxe6mutq";
    /** A wallet that the file doesn't name. */
    private static final String PEER = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";

    private ActivityController<MainWindow> window;

    @After
    public void close() {
        System.clearProperty("network");
        window.pause().stop().destroy();
    }

    @Test
    public void installedOnceTheTelegramUserAnswersAndConfirmedWithThePasscode() throws Exception {
        View root = install(security(""));
        assertEquals("Alice", AccountRegistry.activeAccount.byChain.get("ton").mfa.getUser().getName());

        Host.tap(root, "Done");
        Host.tap(root, TWO_FA_ROW);
        waitFor(root, "Unlink Account");
        assertTrue(Host.texts(root).contains("@alice"));
    }

    @Test
    public void removedOnceTheLinkedUserConfirms() throws Exception {
        remove(security(LINKED));
    }

    @Test
    public void installedThenRemovedAfterARestart() throws Exception {
        install(security(""));
        // The 2FA server outlives the app: started again, the wallet still has 2FA, and it is removed.
        window = Host.relaunch(window);
        View root = window.get().getWindow().getDecorView();
        Host.tapDigits(root, "2580");
        Host.openSecurity(root);
        remove(root);
    }

    /** Installs 2FA from the 2FA row: the Telegram user Alice answers, and the passcode confirms it. */
    private static View install(View root) throws Exception {
        Host.tap(root, TWO_FA_ROW);
        Host.tap(root, "Connect Telegram");
        Mfa.confirm(botRequest("i_"), new JSONObject(ALICE));
        waitFor(root, "Confirm Connection");
        passcode(root);
        waitFor(root, "Telegram Connected");
        return root;
    }

    /** Removes 2FA from the 2FA row: confirmed with the passcode, then by the linked user Alice in Telegram. */
    private static void remove(View root) throws Exception {
        Host.tap(root, TWO_FA_ROW);
        waitFor(root, "Unlink Account");
        Host.tap(root, "Unlink Account");
        waitFor(root, "Confirm Disconnection");
        passcode(root);
        String request = botRequest("m_");
        Mfa.confirm(request, new JSONObject(ALICE));
        waitFor(root, "Connect Telegram");
        assertNull(AccountRegistry.activeAccount.byChain.get("ton").mfa);
    }

    @Test
    public void aTransferIsSentOnlyOnceConfirmedAndNeverWhenRefused() throws Exception {
        View root = start(LINKED);
        send(root, "1");
        confirmed(root);
        String request = botRequest("m_");
        Host.idleFor(5000);
        assertEquals(new BigInteger("5000000000"), ton());
        Mfa.confirm(request, new JSONObject(ALICE));
        waitFor(root, "Repeat");
        // 1 TON and the fee of 0.005 TON (the wallet's values are kept off the main looper).
        Host.waitUntil(() -> new BigInteger("3995000000").equals(ton()));
        assertEquals(new BigInteger("3995000000"), ton());

        Host.tap(root, "Repeat");
        Host.idleFor(1000);
        confirmed(root);
        Mfa.refuse(botRequest("m_"));
        Host.idleFor(5000);
        assertEquals(new BigInteger("3995000000"), ton());
    }

    @Test
    public void aTransferThatTheBalanceNoLongerCoversFailsInWords() throws Exception {
        // 3 of the 5 TON wait for Telegram; a second 3 TON goes to the passcode, and meanwhile the first is confirmed.
        View root = start(LINKED);
        send(root, "3");
        confirmed(root);
        String first = botRequest("m_");
        // Back from the wait and from its confirm, on the Send screen still filled in.
        for (int i = 0; i < 2; i++) {
            window.get().getOnBackPressedDispatcher().onBackPressed();
            Host.idleFor(1000);
        }
        Host.tap(root, "Continue");
        Mfa.confirm(first, new JSONObject(ALICE));
        passcode(root);
        waitFor(root, "Transfer failed");
        // The reason in words, on the screen's own opaque background (the home under it doesn't show through).
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Insufficient Balance"));
        java.util.List<app.nav.BaseScreenController> screens = window.get().navStack.get(window.get().navStack.size() - 1).getViewControllers();
        assertEquals(255, android.graphics.Color.alpha(((android.graphics.drawable.ColorDrawable) screens.get(screens.size() - 1).getContainer().getBackground()).getColor()));
    }

    @Test
    public void aSwapIsSentOnlyOnceConfirmedAndNeverWhenRefusedOrClosed() throws Exception {
        View root = start(LINKED + ", \"swapRates\": {\"toncoin:" + USDT + "\": 3.2}");
        String request = swapped(root);
        Host.idleFor(5000);
        assertEquals(new BigInteger("5000000000"), ton());
        Mfa.confirm(request, new JSONObject(ALICE));
        // The wait closes and the swap completes: 1 TON and the fee of 0.005 TON for 3.2 USDT.
        Host.waitUntil(() -> !Host.texts(root).contains("Open Telegram"));
        assertEquals(new BigInteger("3200000"), AccountValuationCache.positionsFor(AccountRegistry.getActiveAccountId()).get(USDT));
        assertEquals(new BigInteger("3995000000"), ton());

        Mfa.refuse(swapped(root));
        Host.idleFor(5000);
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(5000);
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Open Telegram"));
        assertEquals(new BigInteger("3995000000"), ton());
    }

    /** Trade from the home: 1 TON for USDT, confirmed with the passcode; the sheet then waits for Telegram, whose bot it opens: the request. */
    private static String swapped(View root) throws InterruptedException {
        Host.tap(root, "Trade");
        Host.idleFor(1000);
        for (String symbol : new String[] {"TON", "USDT"}) {
            Host.tap(root, "Select Token");
            Host.idleFor(500);
            Host.tapLast(root, symbol);
            Host.idleFor(500);
        }
        Host.view(root, app.swap.input.AmountInputView.class).getAmountEditText().setText("1");
        Host.idleFor(1500);
        Host.tapLast(root, "Swap TON to USDT");
        Host.tapDigits(root, "2580");
        waitFor(root, "Open Telegram");
        Host.tap(root, "Open Telegram");
        return botRequest("m_");
    }

    /** The home's Send, filled in: to PEER, the amount of TON. */
    private static void send(View root, String amount) {
        Host.tap(root, "Send");
        Host.idleFor(1000);
        for (String[] entry : new String[][] {{"Wallet Address or Domain", PEER}, {"Amount", amount}}) {
            for (EditText field : Host.views(root, EditText.class)) {
                if (entry[0].equals(String.valueOf(field.getHint()))) {
                    field.setText(entry[1]);
                }
            }
            Host.idleFor(500);
        }
    }

    /** Continue on the filled Send screen, with the passcode: the sheet then waits for Telegram, whose bot it opens. */
    private static void confirmed(View root) throws InterruptedException {
        Host.tap(root, "Continue");
        passcode(root);
        waitFor(root, "Open Telegram");
        Host.tap(root, "Open Telegram");
    }

    /** The wallet's TON as the app has it, in nanotons. */
    private static BigInteger ton() {
        return AccountValuationCache.positionsFor(AccountRegistry.getActiveAccountId()).get("toncoin");
    }

    /**
     * Starts with the network file (5 TON on the wallet, and the given keys), imports the wallet of the words of
     * entropy 1..16 and opens its Security screen with the passcode.
     */
    private View security(String keys) throws Exception {
        View root = start(keys);
        Host.tap(root, "Settings");
        Host.tap(root, "Security");
        passcode(root);
        Host.idleFor(1000);
        return root;
    }

    /** Starts with the network file (5 TON on the wallet, and the given keys) and imports the wallet. */
    private View start(String keys) throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9,"
                + " \"prices\": {\"USD\": 3.2}}, \"" + USDT + "\": {\"symbol\": \"USDT\", \"name\": \"Tether USD\", \"decimals\": 6,"
                + " \"tokenAddress\": \"EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs\", \"prices\": {\"USD\": 1}}}, \"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"5\"}}}" + keys + "}");
        window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        return root;
    }

    /** Taps the passcode 2580 on the numpad, then waits for its check. */
    private static void passcode(View root) {
        for (String digit : new String[] {"2", "5", "8", "0"}) {
            Host.tap(root, digit);
        }
        Host.idleFor(1500);
    }

    /** The request that the Telegram bot link opened by the app names (its startapp, after the prefix). */
    private static String botRequest(String prefix) throws InterruptedException {
        Intent[] intent = new Intent[1];
        Host.waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        String startApp = intent[0].getData().getQueryParameter("startapp");
        assertTrue(startApp, startApp.startsWith(prefix));
        return startApp.substring(prefix.length());
    }

    /** Lets time go by (the passcode's work runs off the main thread) until the screen shows the text. */
    private static void waitFor(View root, String text) throws InterruptedException {
        Host.waitFor(root, text);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.contains(text));
    }
}
