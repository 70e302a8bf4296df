package walletui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.nav.BaseScreenController;

import chains.Chain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import localization.Strings;

/**
 * Menu action that copies the account's address on a chain to the clipboard and says so.
 * kind is the menu's action kind (15 for a network row's "Copy Address").
 */
public final class CopyAddressAction implements Function0 {
    public final BaseScreenController screen;
    public final String address;
    public final Chain chain;
    public final int kind;

    public CopyAddressAction(BaseScreenController screen, String address, Chain chain, int kind) {
        this.screen = screen;
        this.address = address;
        this.chain = chain;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Context context = screen.context;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(chain.getDisplayName(), address));
            Toast.makeText(context, Strings.localize("Address was copied!"), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
