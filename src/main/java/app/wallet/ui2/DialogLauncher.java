package app.wallet.ui2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Toast;

import activity.AccountRegistry;
import activity.SavedAddressStore;

import app.core2.BottomSheetHelper;
import app.nav.BaseScreenController;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.PathShape;
import app.popup.menu.PopupShape;
import app.popup.menu.PopupItem;
import app.popup.menu.MenuDefaults;
import app.torrerel.air.walletcore.models.MAccount;

import com.tonorganizationae.wallet.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chains.AccountTypes;
import chains.Chain;

import kotlin.Unit;

import localization.Strings;

/**
 * The address menu: an address shown in a text (a transfer's peer, a token's receiver) becomes a
 * link, and a tap on it opens a menu under it that copies the address or saves it to the saved
 * addresses (or, when saved already, removes it from them).
 */
public final class DialogLauncher {
    private DialogLauncher() {
    }

    /**
     * Makes [start, start + length) of text the link to the address menu of address. chain is the
     * chain itself or its key; network is the network, or anything else when the caller has none,
     * in which case the current account's network is used. Without a known chain the text stays
     * plain. name is the name the address is shown under, if any; position and the two flags go to
     * the menu unchanged.
     */
    public static void linkAddress(WeakReference ref, String name, SpannableStringBuilder text, int start, int length, Object network, Object chain, String address, int position, boolean flag1, boolean flag2) {
        Chain blockchain = chainOf(chain);
        if (blockchain == null) {
            return;
        }
        text.setSpan(new LinkSpan(blockchain, ref, name, networkOf(network), address, position, flag1, flag2), start, start + length, 33);
    }

    /**
     * Opens the address menu of address under anchor, outlined by shape. title (the name the
     * address is shown under) is not part of the menu. The menu needs the screen that ref holds;
     * when it is gone, nothing opens. defaults is the caller's mask of arguments left at their
     * defaults; every argument is given, so it is not read.
     */
    public static void show(WeakReference ref, View anchor, CharSequence title, Object chain, Object network, String address, int position, Object extra, boolean flag1, boolean flag2, PopupShape shape, Object onDismiss, int defaults) {
        Chain blockchain = chainOf(chain);
        Object screen = ref != null ? ref.get() : null;
        if (blockchain == null || !(screen instanceof BaseScreenController) || address == null) {
            return;
        }
        Context context = anchor.getContext();
        List items = new ArrayList();
        items.add(new PopupItem(R.drawable.ic_copy_30, Strings.get("Copy Address"), false, () -> {
            // Haptics and the toast follow only a successful clipboard write.
            if (FontLoader.copyToClipboard(context, "", address)) {
                FontLoader.vibrate(context);
                Toast.makeText(context, Strings.get("Address was copied!"), Toast.LENGTH_SHORT).show();
            }
            return Unit.INSTANCE;
        }));
        boolean saved = SavedAddressStore.find(address, null) != null;
        // DeferredAction kind 1 opens the save dialog for an unsaved address and the removal
        // confirmation for a saved one.
        DeferredAction saveAction = new DeferredAction(address, blockchain, anchor, ref);
        items.add(new PopupItem((Integer) null, Strings.get(saved ? "Remove from Saved" : "Save Address"), false, saveAction));
        BottomSheetHelper.showPopup(anchor, items, -2, 0, 0, AnchorAlignment.BELOW, true, shape, MenuDefaults.INSTANCE, null, null);
    }

    private static Chain chainOf(Object chain) {
        if (chain instanceof Chain) {
            return (Chain) chain;
        }
        return chain instanceof String ? AccountTypes.fromKey((String) chain) : null;
    }

    private static chain.Chain networkOf(Object network) {
        if (network instanceof chain.Chain) {
            return (chain.Chain) network;
        }
        MAccount account = AccountRegistry.currentAccount;
        return account != null ? account.network : chain.Chain.MAINNET;
    }
}
