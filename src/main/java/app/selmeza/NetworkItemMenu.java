/*
 * Function1 serving two screens, chosen by kind. Kind 0 builds and shows a popup menu for a
 * network RPC config item anchored at the given view. It offers Edit, an Enable/Disable toggle
 * when allowed, and Copy Address and Show Wallet QR when the current account has a non-blank
 * address on that item's chain. Any other kind gets a scroll position from a portfolio screen,
 * binds its scroll view to the captured header, and shows the blur layer only at position 0.
 */
package app.selmeza;

import android.view.View;

import activity.AccountRegistry;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MNetworkRpcConfigItem;

import chains.Chain;
import chains.ChainCompanion;

import com.tonorganizationae.wallet.R;

import app.core2.BottomSheetHelper;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import app.ui3.BlurLayer;
import app.ui3.ConstraintEntry;

import localization.Strings;

import app.nav.BaseScreenController;

import kotlin.text.StringsKt;

import app.popup.menu.AnchorAlignment;
import app.popup.menu.PopupItem;

import app.chart2.PortfolioFragment;

import nft.sheet.RevealTask;

import v5.ActionTask;

import walletui.CopyAddressAction;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkItemMenu implements kotlin.jvm.functions.Function1 {

    /**
     * Cast to SelmeZaPresenter for kind 0 and to PortfolioFragment otherwise. A mismatched pairing
     * throws ClassCastException.
     */
    public final BaseScreenController owner;
    /**
     * The network config item for kind 0, or the header constraint entry otherwise.
     */
    public final Object firstArg;
    public final int kind;

    public NetworkItemMenu(BaseScreenController owner, Object firstArg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                SelmeZaPresenter menu = (SelmeZaPresenter) owner;
                MNetworkRpcConfigItem item = (MNetworkRpcConfigItem) firstArg;
                View anchor = (View) arg;
                Intrinsics.checkNotNullParameter(anchor, "anchor");
                // Compared against true so that a null hidden flag counts as not hidden.
                boolean isHidden = Intrinsics.areEqual(item.isHidden(), true);
                boolean canToggle = menu.canToggle(item);
                Chain chain = ChainCompanion.find(item.getChain());
                String address = null;
                if (chain != null) {
                    // Uses the globally current account. With no account or an unknown chain,
                    // address stays null and the copy and QR items are left out.
                    MAccount account = AccountRegistry.current;
                    if (account != null) {
                        Map addrMap = account.getAddressByChain();
                        // The address map is keyed by the chain's enum name, not by the raw chain
                        // string from the item.
                        address = (String) addrMap.get(chain.name());
                    }
                }
                // Edit Network is always the first entry; the other entries are appended after it
                // in order.
                ArrayList items = CollectionsKt.arrayListOf(
                        new PopupItem(R.drawable.ic_edit, Strings.text("Edit Network"), false, new RpcItemSelectAction(menu, item, 1))
                );
                // A hidden item always gets the toggle, so it can be turned back on. A visible one
                // gets it only when canToggle allows.
                if (isHidden || canToggle) {
                    items.add(new PopupItem(
                            isHidden ? R.drawable.ic_header_eye : R.drawable.ic_header_eye_hidden,
                            Strings.text(isHidden ? "Enable" : "Disable"), false, new ActionTask(menu, item, !isHidden)));
                }
                // A blank address such as "   " is treated the same as a missing one.
                if (chain != null && address != null && !StringsKt.isBlank(address)) {
                    items.add(new PopupItem(R.drawable.ic_copy, Strings.text("Copy Address"), false, new CopyAddressAction(menu, address, chain, 15)));
                    items.add(new PopupItem(R.drawable.ic_qr, Strings.text("Show Wallet QR"), false, new RevealTask(14, menu, chain)));
                }
                BottomSheetHelper.showPopup(anchor, items, -2, 0, 0, AnchorAlignment.ALIGNED, true, null, app.popup.menu.MenuDefaults.INSTANCE, null, null);
                break;
            }
            default: {
                PortfolioFragment portfolio = (PortfolioFragment) owner;
                ConstraintEntry header = (ConstraintEntry) firstArg;
                int position = (Integer) arg;
                portfolio.bindScrollView(header);
                BlurLayer blurLayer = portfolio.blurLayer;
                // Position 0 shows the blur layer and any other position, for example 3, hides it.
                // The scroll view is bound first, so each call starts from the header.
                if (position == 0) {
                    blurLayer.show();
                } else {
                    blurLayer.hide();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
