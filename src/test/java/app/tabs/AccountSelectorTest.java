package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.AccountIds;
import accountcells.AccountGridItemView;
import accountview.TouchInterceptLayout;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.torrerel.air.airasframework.MainWindow;
import balance.BalanceHeaderView;
import host.Host;
import host.SdkWebViewShadow;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import mc.AccountItemView;

/**
 * The wallets' list from a long press on the Settings tab, on a phone-size window: it shows Add Wallet and the
 * wallet, and Add Wallet opens the ways to add one; the selector from its Show All Wallets: open, rename and
 * remove wallets; a wallet dragged to another place keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SdkWebViewShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountSelectorTest {
    /** A start is a new process: no wallet is open (the test before left one, which the view import would take for one added over the tabs). */
    @org.junit.Before
    public void noOpenWallet() {
        activity.AccountRegistry.activeAccount = null;
    }

    @Test
    public void longPressOnSettingsListsTheWallets() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        Host.createWallet(root);
        List<String> before = Host.texts(root);
        Host.longPressSettings(root);
        List<String> menu = new ArrayList<>(Host.texts(root));
        menu.removeAll(before);
        System.out.println("menu: " + menu);
        assertTrue(menu.toString(), menu.contains("Add Wallet") && menu.size() > 1);
        Host.tapShown(root, "Add Wallet");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).contains("Create New Wallet"));
        window.pause().stop().destroy();
    }

    /**
     * Show All Wallets, on a window too short to list three wallets in the menu: the selector lists them on a
     * background of its own (opaque below its rounded top, so the home's texts don't show through), as a grid whose cards have the list's 126:82 (the balance above the address); a finger held on a card offers its menu; its
     * Add Wallet opens the ways to add one; a wallet tapped there by a finger becomes the open one and the selector closes.
     */
    @Test
    @Config(qualifiers = "w360dp-h330dp")
    public void showAllWalletsListsThemAndOpensTheOneTapped() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        threeWallets(root);
        showAllWallets(window);
        List<String> texts = Host.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("ton UQDS···q-gV", "ton UQCK···h5sS", "ton UQA6···mCp1")));
        View sheet = ((nc.PopupShape) window.get().getTopViewController()).getContainer();
        Bitmap own = Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888);
        sheet.draw(new Canvas(own));
        for (int y = own.getHeight() / 4; y < own.getHeight(); y += 4) {
            for (int x = 0; x < own.getWidth(); x += 4) {
                assertEquals(x + "," + y, 255, Color.alpha(own.getPixel(x, y)));
            }
        }
        assertTrue(Host.drawn(root, sheet));
        List<AccountGridItemView> grid = Host.views(root, AccountGridItemView.class);
        Host.screenshot(root, "target/selector-grid.png");
        assertEquals(grid.get(0).cardView.getWidth() * 82 / 126, grid.get(0).cardView.getHeight());
        Host.holdAt(root, grid.get(0));
        assertTrue(Host.texts(root).toString(), Host.texts(root).containsAll(Arrays.asList("Rename", "Remove")));
        window.get().onBackPressed();
        Host.idleFor(500);
        Host.tapShown(root, "Add Wallet");
        Host.idleFor(1000);
        assertTrue(Host.texts(root).contains("Create New Wallet"));
        window.get().onBackPressed();
        Host.idleFor(1000);

        showAllWallets(window);
        AccountGridItemView cell = Host.views(root, AccountGridItemView.class).get(0);
        String first = cell.account.accountId;
        assertNotEquals(first, AccountIds.getCurrentId());
        Host.tapAt(root, cell);
        Host.waitUntil(() -> first.equals(AccountIds.getCurrentId()));
        assertEquals(first, AccountIds.getCurrentId());
        assertEquals(null, Host.view(root, TouchInterceptLayout.class));
        window.pause().stop().destroy();
    }

    /** The selector shown as a list: a wallet tapped there by a finger becomes the open one and the selector closes. */
    @Test
    @Config(qualifiers = "w360dp-h330dp")
    public void aWalletTappedInTheListOpens() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        AccountItemView cell = (AccountItemView) threeWalletsInTheSelector(window).get(0);
        String first = cell.account.accountId;
        assertNotEquals(first, AccountIds.getCurrentId());
        Host.tapAt(root, cell);
        Host.waitUntil(() -> first.equals(AccountIds.getCurrentId()) && Host.view(root, TouchInterceptLayout.class) == null);
        assertEquals(first, AccountIds.getCurrentId());
        assertEquals(null, Host.view(root, TouchInterceptLayout.class));
        window.pause().stop().destroy();
    }

    /** A wallet's menu in the selector: Remove asks, then the wallet is gone (from the selector, the app and the SDK); the open one stays. */
    @Test
    @Config(qualifiers = "w360dp-h330dp")
    public void aWalletRemovedFromItsMenuIsGone() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        AccountItemView cell = (AccountItemView) threeWalletsInTheSelector(window).get(0);
        String removed = cell.account.accountId;
        String open = AccountIds.getCurrentId();
        cell.touchArea.performLongClick();
        Host.idle();
        Host.tapShown(root, "Remove");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Host.texts(dialog).contains("Remove Wallet"));
        Host.tap(dialog, "Remove");
        Host.idleFor(1500);
        assertFalse(accountIds(showAllCells(root)).contains(removed));
        assertEquals(2, AccountIds.accountIds(null).length);
        assertFalse(Arrays.asList(AccountIds.accountIds(null)).contains(removed));
        assertEquals(open, AccountIds.getCurrentId());
        window = Host.relaunch(window);
        assertEquals(2, AccountIds.accountIds(null).length);
        window.pause().stop().destroy();
    }

    /**
     * A wallet's menu in the selector, by a finger: Rename, the field touched, a name typed and Save keep the name,
     * with the keyboard gone and nothing focused under the sheet; a wallet with a balance picked then opens its home
     * in place: its buttons below the balance.
     */
    @Test
    @Config(qualifiers = "w360dp-h330dp")
    public void aWalletRenamedFromItsMenuKeepsTheName() throws Exception {
        Host.network("{\"tokens\": {\"toncoin\": {\"symbol\": \"TON\", \"name\": \"Toncoin\", \"decimals\": 9, \"prices\": {\"USD\": 3}}},"
                + " \"accounts\": {\"UQCKcSQmj7ghkp1HY_6JQrUkkzjCB4vwg2OpBViPmDTXh5sS\": {\"balances\": {\"toncoin\": \"4.54\"}}}}");
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        threeWallets(root);
        showAllWallets(window);
        AccountGridItemView cell = Host.views(root, AccountGridItemView.class).get(0);
        Host.holdAt(root, cell);
        Host.tapAt(root, Host.view(root, "Rename"));
        List<EditText> fields = Host.views(root, EditText.class);
        Host.tapAt(root, fields.get(fields.size() - 1));
        ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) window.get().getSystemService(Context.INPUT_METHOD_SERVICE));
        assertTrue(keyboard.isSoftInputVisible());
        Host.typeText(root, "Harbor Fund");
        Host.tapAt(root, Host.view(root, "Save"));
        Host.idleFor(500);
        assertEquals("Harbor Fund", AccountIds.getAccountName(cell.account.accountId));
        assertFalse(keyboard.isSoftInputVisible());
        assertEquals(null, root.findFocus());
        String picked = Host.views(root, AccountGridItemView.class).get(1).account.accountId;
        Host.tapAt(root, Host.views(root, AccountGridItemView.class).get(1));
        Host.waitUntil(() -> picked.equals(AccountIds.getCurrentId()) && Host.texts(root).contains("4.54 TON"));
        Host.screenshot(root, "target/renamed-then-picked.png");
        int[] balance = new int[2];
        int[] buttons = new int[2];
        View header = Host.view(root, BalanceHeaderView.class);
        header.getLocationInWindow(balance);
        Host.tappable(Host.view(root, "Deposit")).getLocationInWindow(buttons);
        assertTrue(buttons[1] + " above " + (balance[1] + header.getHeight()), buttons[1] >= balance[1] + header.getHeight());
        window.pause().stop().destroy();
        System.clearProperty("network");
    }

    /**
     * A wallet renamed from its menu in the open selector, shown as the cards with names (its icon), by a finger, on a
     * phone (ten wallets, so that the menu offers Show All Wallets): its card shows the new name at once and the others
     * keep theirs; Rename closed by the dim background, or Save on a blank name, changes nothing.
     */
    @Test
    public void aWalletRenamedInTheOpenSelectorShowsItsNewNameThere() {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        viewWallets(root, ADDRESSES);
        showAllWallets(window);
        nc.PopupShape sheet = (nc.PopupShape) window.get().getTopViewController();
        Host.tapAt(root, (View) sheet.iconLazy.getValue());
        Host.idleFor(500);
        String renamed = ((AccountItemView) showAllCells(root).get(0)).account.accountId;
        Supplier<List<String>> names = () -> {
            List<String> shown = new ArrayList<>();
            for (View cell : showAllCells(root)) {
                shown.add(((AccountItemView) cell).nameLabel.getText().toString());
            }
            return shown;
        };
        String[][] tries = {{"Rainy Day Fund", "Save"}, {"Harbor", null}, {"", "Save"}};
        for (String[] attempt : tries) {
            Host.holdAt(root, showAllCells(root).get(0));
            Host.tapAt(root, Host.view(root, "Rename"));
            List<EditText> fields = Host.views(root, EditText.class);
            Host.tapAt(root, fields.get(fields.size() - 1));
            root.findFocus().onCreateInputConnection(new EditorInfo()).deleteSurroundingText(64, 64);
            Host.typeText(root, attempt[0]);
            // Save, or the dim background where it lies over the sheet's title, above the card.
            Host.tapAt(root, attempt[1] != null ? Host.view(root, attempt[1]) : (View) sheet.titleLazy.getValue());
            Host.waitUntil(() -> names.get().get(0).equals("Rainy Day Fund") && Host.view(root, "Rename Wallet") == null);
            assertEquals(null, Host.view(root, "Rename Wallet"));
            assertEquals(Arrays.asList("Rainy Day Fund", "", ""), names.get());
            assertEquals(renamed, ((AccountItemView) showAllCells(root).get(0)).account.accountId);
            assertEquals("Rainy Day Fund", AccountIds.getAccountName(renamed));
            // The window drawn, as a device draws it, and looked at.
            Host.screenshot(root, "target/renamed-in-selector-" + attempt[0].length() + ".png");
        }
        window.pause().stop().destroy();
    }

    /**
     * A drag in the selector, on a window tall enough to lay out every wallet: the list's ItemTouchHelper callback is
     * driven as a drag of the first wallet past the last would (onMove, then clearView when it is dropped); the
     * selector opened again shows the new order.
     */
    @Test
    public void aWalletDraggedPastTheOthersKeepsItsPlace() throws Exception {
        ActivityController<MainWindow> window = Host.launch();
        View root = window.get().getWindow().getDecorView();
        threeWallets(root);
        presentSelector(window);
        List<View> cells = asList(window);
        RecyclerView list = Host.view(root, TouchInterceptLayout.class);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback drag = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                drag = (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        List<String> before = accountIds(cells);
        RecyclerView.ViewHolder dragged = list.findContainingViewHolder(cells.get(0));
        assertTrue(drag.onMove(list, dragged, list.findContainingViewHolder(cells.get(2))));
        drag.clearView(list, dragged);
        Host.idleFor(500);
        window.get().onBackPressed();
        Host.idleFor(1000);
        presentSelector(window);
        assertEquals(Arrays.asList(before.get(1), before.get(2), before.get(0)), accountIds(showAllCells(root)));
        window.pause().stop().destroy();
    }

    /** The selector as Show All Wallets presents it (the menu offers it only once the wallets don't fit in it). */
    private static void presentSelector(ActivityController<MainWindow> window) {
        new TabsMenuAction((TabsController) window.get().getTopViewController(), 1).invoke();
        Host.idleFor(1000);
    }

    private static List<String> accountIds(List<View> cells) {
        List<String> ids = new ArrayList<>();
        for (View cell : cells) {
            ids.add(((AccountItemView) cell).account.accountId);
        }
        return ids;
    }

    /** Three view wallets in the selector from Show All Wallets, shown as a list: the cells of its first page (every wallet). */
    private static List<View> threeWalletsInTheSelector(ActivityController<MainWindow> window) {
        threeWallets(window.get().getWindow().getDecorView());
        showAllWallets(window);
        return asList(window);
    }

    private static final String[] ADDRESSES = {"UQDSY3fg-tTMx7lcakIN8qV_NLW_AHu1obRWsltAE2atq-gV", "UQCKcSQmj7ghkp1HY_6JQrUkkzjCB4vwg2OpBViPmDTXh5sS",
        "UQA6IirTDPsUANgFVSBH6P6Reh2TBbHIGOoEddSHZTBkmCp1", "UQBnPSmXxEwAPD7p5j74t3CRw4fH6mOpoAn4rH5ErxQJAsTW", "UQAbiQJwRI2CTKNLpwGVf4V8GpSnSX0nFgTI6E-hoaxPgJVC",
        "UQAsOUrWa9h0DNdby9SYGMy0xIetQebeykUUO1302mYBRiDT", "UQC0OpNA0qve6OGN2dqIdEQHexqqQCuKF131mEWJqGG9Kjl7", "UQDIUcnm1oIyJR2KbbE6A6ezgWKofntMimZDHIBhAlK-ZHtN",
        "UQCpcaxbWmOTvB7KS1FQR59vo88hqu0PHNX-iyerk_ma6pMc", "UQCYQp8yhlBt93QolcmLu0x3nfsmr1yNz5ifqAzL7D02vUFw"};

    /** Three view wallets: the first from the intro, the others from the Settings tab's Add Wallet. */
    private static void threeWallets(View root) {
        viewWallets(root, Arrays.copyOf(ADDRESSES, 3));
    }

    /** View wallets of these addresses: the first from the intro, the others from the Settings tab's Add Wallet. */
    private static void viewWallets(View root, String[] addresses) {
        Host.tap(root, "I agree to use the wallet responsibly");
        Host.tap(root, "Import Existing Wallet");
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0) {
                Host.longPressSettings(root);
                Host.tapShown(root, "Add Wallet");
                Host.idleFor(1000);
            }
            Host.tap(root, "View Any Address");
            Host.idleFor(1000);
            Host.views(root, EditText.class).get(0).setText(addresses[i]);
            Host.tap(root, "Continue");
            Host.idleFor(1500);
        }
    }

    /** The selector shown as a list (its list/grid icon): the cells of its first page (every wallet). */
    private static List<View> asList(ActivityController<MainWindow> window) {
        View root = window.get().getWindow().getDecorView();
        ((View) ((nc.PopupShape) window.get().getTopViewController()).iconLazy.getValue()).performClick();
        Host.idleFor(500);
        return showAllCells(root);
    }

    /** Show All Wallets by a finger held on the Settings tab. */
    private static void showAllWallets(ActivityController<MainWindow> window) {
        View root = window.get().getWindow().getDecorView();
        Host.holdAt(root, Host.view(root, "Settings"));
        Host.tapAt(root, Host.view(root, "Show All Wallets"));
        Host.idleFor(1000);
        Host.waitUntil(() -> Host.view(root, TouchInterceptLayout.class) != null);
    }

    private static List<View> showAllCells(View root) {
        return new ArrayList<>(Host.views(Host.view(root, TouchInterceptLayout.class), AccountItemView.class));
    }
}
