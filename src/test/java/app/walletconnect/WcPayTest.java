package app.walletconnect;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;
import app.enummap.LinksTest;
import app.tasks.JsBridge;
import app.torrerel.air.airasframework.MainWindow;
import host.Host;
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
 * A WalletConnect Pay link opened while the app is open, on a wallet imported by its 12 words (entropy 1..16, passcode
 * 2580) that holds 12.5 TON by the network file, whose "payments" ask 1.5 TON for Coffee Corner by that link (and by
 * another, which asks for the payer's data on a page first, and a third, which asks for a signed text instead of the
 * transfer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LinksTest.SdkCalls.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WcPayTest {
    private static final String ADDRESS = "UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV";
    private static final String SHOP = "UQCrq6urq6urq6urq6urq6urq6urq6urq6urq6urq6urq5jh";
    private static final String LINK = "wc:pay-7f3a@2?symKey=1f2e";
    private static final String DATA_LINK = "wc:pay-9c1d@2?symKey=3a4b";
    private static final String SIGN_LINK = "wc:pay-5e6f@2?symKey=7c8d";
    private static final String DATA_PAGE = "https://pay.example.org/collect";
    private ActivityController<MainWindow> window;
    private View root;

    @Before
    public void start() throws Exception {
        String payment = " {\"merchant\": {\"name\": \"Coffee Corner\"}, \"to\": \"" + SHOP + "\", \"amounts\": {\"toncoin\": \"1.5\"}";
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}}},"
                + "\"accounts\": {\"" + ADDRESS + "\": {\"balances\": {\"toncoin\": \"12.5\"}}}, \"payments\": {\"" + LINK + "\":" + payment + "},"
                + "\"" + SIGN_LINK + "\":" + payment + ", \"signData\": \"Pay Coffee Corner 1.5 TON\"},"
                + "\"" + DATA_LINK + "\":" + payment + ", \"dataCollectionUrl\": \"" + DATA_PAGE + "\"}}}");
        window = Host.launch();
        root = window.get().getWindow().getDecorView();
        Host.importWallet(root, MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
    }

    /** The link opens the payment: loading (the picker's spinner, no merchant yet), then its merchant and its option, 1.5 TON. */
    private void open(String link) {
        window.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        Host.idleFor(200);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Choose how to pay") && !Host.texts(root).contains("Coffee Corner")
                && Host.views(root, ProgressBar.class).stream().anyMatch(View::isShown));
        Host.idleFor(1000);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Choose how to pay", "Coffee Corner", "1.5 TON")));
    }

    /** The payment's option, which the user picks. */
    private void pick(String link) {
        open(link);
        Host.tap(root, "1.5 TON");
        Host.idleFor(1000);
    }

    @After
    public void close() {
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /**
     * The passcode typed by a finger on its keys, all drawn on this small window (320x470), a wrong one refused first:
     * the processing sheet, retitled when the payment completes.
     */
    private void paidByThePasscode() {
        Host.tapDigitsAt(root, "1111");
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Confirm Sending") && !Host.texts(root).contains("Paid!"));
        Host.tapDigitsAt(root, "2580");
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Paid!"));
    }

        /** The home's texts once the sheets are closed and a text shows the balance (kept off the main looper). */
    private List<String> home(String balance) {
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1000);
        Host.tap(root, "Wallet");
        Host.idleFor(1000);
        Host.waitUntil(() -> Host.texts(root).stream().anyMatch(text -> text.contains(balance)));
        return Host.texts(root);
    }

    @Test
    public void theChosenOptionIsPaidWithThePasscode() {
        // The app started again by the link: locked, as a stored wallet starts; the payment after the passcode.
        window = Host.startBy(window, LINK);
        root = window.get().getWindow().getDecorView();
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("Choose how to pay", "Coffee Corner", "1.5 TON")));
        Host.tap(root, "1.5 TON");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Confirm Sending"));
        paidByThePasscode();
        // 12.5 - 1.5 - the fee of 0.005 TON; the activity shows the payment to the merchant.
        List<String> home = home("10.99");
        assertTrue(home.toString(), home.stream().anyMatch(text -> text.contains("10.99")));
        Host.tap(root, "Activity");
        Host.waitUntil(() -> Host.texts(root).containsAll(List.of("Coffee Corner", "-1.5 TON")));
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(List.of("Coffee Corner", "-1.5 TON")));
    }

    /** Closing the shown step (Back) cancels the payment: the wallet keeps its 12.5 TON. */
    private void closingCancels() {
        LinksTest.SdkCalls.scripts.clear();
        List<String> home = home("12.5");
        assertTrue(String.join("\n", LinksTest.SdkCalls.scripts).contains("\"cancelWalletConnectPay\""));
        assertFalse(home.toString(), home.stream().anyMatch(text -> text.contains("10.99")));
        assertTrue(home.toString(), home.stream().anyMatch(text -> text.contains("12.5")));
    }

    @Test
    public void aLinkOfNoPaymentShowsTheError() {
        window.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wc:pay-0000@2?symKey=0000")));
        Host.idleFor(1000);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing() && "Error".contentEquals(shadowOf(dialog).getTitle())
                && "An unexpected error occurred".contentEquals(shadowOf(dialog).getMessage()));
    }

    @Test
    public void closingThePasscodeCancelsAndNothingIsPaid() {
        pick(LINK);
        closingCancels();
    }

    @Test
    public void closingTheDataPageCancels() {
        pick(DATA_LINK);
        closingCancels();
    }

    @Test
    public void closingTheOptionPickerCancels() {
        open(LINK);
        closingCancels();
    }

    /** Closed while it loads (no payment id yet), the payment is canceled once its options come, and they open no picker. */
    @Test
    public void closingTheLoadingCancelsAndNoPickerOpens() {
        window.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)));
        Host.idleFor(200);
        closingCancels();
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Choose how to pay"));
    }

    @Test
    public void theDataAskedForAreGivenOnThePaymentsPageBeforeSigning() {
        pick(DATA_LINK);
        WebView page = Host.views(root, WebView.class).stream().filter(view -> DATA_PAGE.equals(shadowOf(view).getLastLoadedUrl())).findFirst().get();
        assertFalse(Host.texts(root).contains("Confirm Sending"));
        // The page tells the app that the data are complete, as its script does.
        ((JsBridge) shadowOf(page).getJavascriptInterface("WcPayCollect")).postMessage("{\"type\": \"IC_COMPLETE\"}");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Confirm Sending"));
        // Paid: the page, closed once its data were given, is not left under the sheets; the home shows the payment.
        paidByThePasscode();
        List<String> home = home("10.99");
        assertTrue(home.toString(), home.stream().anyMatch(text -> text.contains("10.99")) && !Host.views(root, WebView.class).contains(page));
    }

    /** A page of another site, reached from the payment's page, can't tell the app that the data are complete. */
    @Test
    public void anotherSitesPageDoesNotCompleteTheData() {
        pick(DATA_LINK);
        WebView page = Host.views(root, WebView.class).stream().filter(view -> DATA_PAGE.equals(shadowOf(view).getLastLoadedUrl())).findFirst().get();
        page.loadUrl("https://help.example.com/");
        ((JsBridge) shadowOf(page).getJavascriptInterface("WcPayCollect")).postMessage("{\"type\": \"IC_COMPLETE\"}");
        Host.idleFor(1000);
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Confirm Sending"));
    }

    @Test
    public void aPaymentThatAsksForSignedDataIsPaidBySigningIt() {
        pick(SIGN_LINK);
        // The sign-data screen, not the transfer's passcode; its Sign asks for the passcode.
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("View Data") && !Host.texts(root).contains("Confirm Sending"));
        Host.tap(root, "Sign");
        Host.idleFor(1000);
        // The passcode typed, the processing sheet closed before the payment completes: signed, it can't be
        // canceled; its completion shows on a sheet of its own.
        Host.tapDigits(root, "258");
        // The last digit without tapDigits' wait for the check: the key drawn last, over the screens below.
        View key = Host.views(root, TextView.class).stream().filter(text -> text.getText().toString().trim().equals("0")).reduce((first, last) -> last).get();
        Host.tappable(key).performClick();
        Host.waitFor(root, "Processing...");
        assertFalse(Host.texts(root).toString(), Host.texts(root).contains("Paid!"));
        window.get().getOnBackPressedDispatcher().onBackPressed();
        Host.idleFor(1500);
        assertTrue(Host.texts(root).toString(), Host.texts(root).contains("Paid!") && !Host.texts(root).contains("Processing..."));
    }
}
