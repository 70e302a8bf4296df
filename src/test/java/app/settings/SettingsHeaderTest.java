package app.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.torrerel.air.airasframework.MainWindow;
import app.wallet.card.WalletCard;
import host.Host;
import host.SdkWebViewShadow;
import java.util.List;
import org.bitcoinj.crypto.MnemonicCode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import uicomponents.NftMenuAction;

/**
 * The Settings' header card, from the start, on a wallet imported by its 12 words: its QR and more buttons in its top
 * band at the window's end, apart from the avatar; scrolled down 10 px at a time, a frame each, as a finger drags: the
 * card never grows back, its avatar never over the rows below the collapsed card's band.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsHeaderTest {
    @Test
    public void theHeadersButtonsAndAvatarStayInTheHeader() throws Exception {
        ActivityController<MainWindow> window = settings();
        View root = window.get().getWindow().getDecorView();
        Host.waitFor(root, "Add Account");
        WalletCard card = Host.view(root, WalletCard.class);
        Rect header = bounds(card);
        Rect avatar = bounds(Host.view(card, app.ui4.AccountIconView.class));
        // The QR button, then the more button, in the window, in the header's top band (above the avatar), apart from it.
        List<NftMenuAction> buttons = Host.views((View) card.getParent(), NftMenuAction.class);
        Rect qr = bounds(buttons.get(0));
        Rect more = bounds(buttons.get(1));
        Host.screenshot(root, "target/settings-header.png");
        for (Rect button : new Rect[] {qr, more}) {
            assertTrue(button + " in " + header, button.left >= 0 && button.right <= root.getWidth() && button.top >= header.top && button.bottom <= avatar.top);
        }
        assertTrue(qr + " " + more, qr.right <= more.left && !Rect.intersects(qr, avatar) && !Rect.intersects(more, avatar));

        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    @Test
    public void scrolledTheAvatarStaysOffTheRows() throws Exception {
        ActivityController<MainWindow> window = settings();
        View root = window.get().getWindow().getDecorView();
        Host.waitFor(root, "Add Account");
        WalletCard card = Host.view(root, WalletCard.class);
        RecyclerView list = Host.view(root, RecyclerView.class);
        int band = bounds(card).top + card.topOffset + card.collapsedHeight;
        int height = bounds(card).height();
        // Past the 168dp spacer row (recycled from ~170 px) too: the card never grows back, and the avatar lies over no
        // row (Add Account, the wallet's, Portfolio ...) where the row shows below the collapsed card.
        for (int scrolled = 10; scrolled <= 240; scrolled += 10) {
            list.scrollBy(0, 10);
            Host.idle();
            Host.screenshot(root, "target/settings-scrolled-" + scrolled + ".png");
            Rect avatar = bounds(Host.view(card, app.ui4.AccountIconView.class));
            for (int i = 0; i < list.getChildCount(); i++) {
                Rect row = bounds(list.getChildAt(i));
                row.top = Math.max(row.top, band);
                assertFalse(scrolled + ": avatar " + avatar + " over row " + row, list.getChildAdapterPosition(list.getChildAt(i)) > 0 && row.top < row.bottom && Rect.intersects(avatar, row));
            }
            assertTrue(scrolled + ": card " + bounds(card) + " after " + height, bounds(card).height() <= height);
            height = bounds(card).height();
        }
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /** From the start: the wallet of the 12 words of entropy 1..16 imported (7.25 TON by the network file), on the Settings tab. */
    static ActivityController<MainWindow> settings() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3.2}}},"
                + "\"accounts\": {\"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV\": {\"balances\": {\"toncoin\": \"7.25\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        Host.importWallet(window.get().getWindow().getDecorView(), MnemonicCode.INSTANCE.toMnemonic(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16}));
        Host.tap(window.get().getWindow().getDecorView(), "Settings");
        return window;
    }

    /** Where the view is drawn in the window (its scale included). */
    private static Rect bounds(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }
}
