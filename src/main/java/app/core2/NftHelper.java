package app.core2;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.CollectionTab;
import app.chain.ChainIcons;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.TabBarController;
import app.popup.menu.PopupItem;
import app.render.WidgetHelper;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.MApiCheckNftDraftOptions;
import app.torrerel.air.walletcore.moshi.MApiCheckTransactionDraftResult;
import app.wallet.ApiBridge;
import app.wallet.OpenUrlEvent;
import app.wallet.ui3.AddressInputHost;

import activity.AccountRegistry;

import blockchain.ScanType;

import chain.Chain;

import com.tonorganizationae.wallet.R;

import functions.Action;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import localization.Strings;

import network.CurrencyResolver;

import ui.HostFragment;
import ui.PopupShape;

import wallet.WalletNetwork;

/** Menus of the collectibles tabs, and the actions of one NFT (send, burn, its links). */
public final class NftHelper {
    /** Where burnt NFTs go: the zero address of the basechain, in raw form. */
    public static final String BURN_ADDRESS = "0:0000000000000000000000000000000000000000000000000000000000000000";

    /** The host of a burn's confirm popup: a HostFragment, so the popup warns and submits with the burn flag. */
    private static final HostFragment BURN_HOST = new HostFragment() {
    };

    private NftHelper() {
    }

    /**
     * The menu of a collectibles tab, under the anchor: one entry, Reorder, that runs onChoice.
     * onDismiss runs when the menu goes, chosen or not. The menu shows in the anchor's window, over
     * the host.
     */
    public static void showMenu(ViewGroup host, View anchor, Context context, Action onDismiss, Action onChoice) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(Menu.NONE, 1, Menu.NONE, Strings.localize("Reorder"));
        menu.setOnMenuItemClickListener(item -> {
            onChoice.invoke();
            return true;
        });
        menu.setOnDismissListener(m -> onDismiss.invoke());
        menu.show();
    }

    /**
     * Gives an assets header area its menu: a tap shows Reorder (onReorder) and Select (onSelect).
     * Only the active account's assets get it; for another account the area takes no taps.
     */
    public static void bind(String accountId, View area, NavigationController navigationController, Action onReorder, Action onSelect) {
        if (accountId == null || !accountId.equals(AccountRegistry.activeAccountId)) {
            area.setOnClickListener(null);
            return;
        }
        area.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(navigationController.getContext(), v);
            menu.getMenu().add(Menu.NONE, 1, Menu.NONE, Strings.localize("Reorder"));
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, Strings.localize("Select"));
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1) {
                    onReorder.invoke();
                } else {
                    onSelect.invoke();
                }
                return true;
            });
            menu.show();
        });
    }

    /**
     * Gives a pinned tab's view its long-press menu: Open runs onOpen, Unpin hands the tab to
     * onRemove. onDismiss runs when the menu goes.
     */
    public static void bindTab(View view, CollectionTab tab, Action onDismiss, Action onOpen, kotlin.jvm.functions.Function1 onRemove) {
        view.setOnLongClickListener(v -> {
            PopupMenu menu = new PopupMenu(v.getContext(), v);
            menu.getMenu().add(Menu.NONE, 1, Menu.NONE, Strings.localize("Open"));
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, Strings.localize("Unpin") + " " + CollectionFragment.titleOf(tab));
            menu.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1) {
                    onOpen.invoke();
                } else {
                    onRemove.invoke(tab);
                }
                return true;
            });
            menu.setOnDismissListener(m -> onDismiss.invoke());
            menu.show();
            return true;
        });
    }

    /**
     * Send of one NFT: the send screen opens for it, over the selected tab (or the top of the
     * window). NFTs go from the active account only, so nothing opens while another account's NFT
     * is shown.
     */
    public static void openNft(String accountId, ApiNft nft, NavigationController navigationController) {
        MAccount active = AccountRegistry.activeAccount;
        if (active == null || (accountId != null && !accountId.equals(active.accountId))) {
            return;
        }
        AddressInputHost screen = new AddressInputHost(navigationController.getContext(), nft);
        NavigationActivity window = navigationController.getParentWindow();
        NavigationController top = (NavigationController) CollectionsKt.lastOrNull(window.navStack);
        TabBarController tabBar = top != null ? top.getTabBarController() : null;
        NavigationController target = tabBar != null ? tabBar.getNavigation() : null;
        if (target == null) {
            target = top != null ? top : navigationController;
        }
        target.present(screen, true, null);
    }

    /** Burn of one NFT (see burnNfts). */
    public static void openNft(NavigationController navigationController, ApiNft nft) {
        burnNfts(navigationController, Collections.singletonList(nft));
    }

    /**
     * Burn of NFTs: the NFT confirm popup, sending them to BURN_ADDRESS with the burn flag and the
     * warning that this cannot be undone, with the fee of the burn's draft (checkNftTransferDraft, as
     * the send's). Nothing opens without an active account or NFTs.
     */
    public static void burnNfts(NavigationController navigationController, List<ApiNft> nfts) {
        MAccount account = AccountRegistry.activeAccount;
        app.wallet.RpcChannel channel = ApiBridge.channel;
        if (account == null || nfts.isEmpty() || channel == null) {
            return;
        }
        List<String> addresses = new ArrayList<>();
        for (ApiNft nft : nfts) {
            addresses.add(nft.address);
        }
        String options = ApiBridge.jsonAdapters().adapter(MApiCheckNftDraftOptions.class).toJson(new MApiCheckNftDraftOptions(account.accountId, addresses, BURN_ADDRESS, null, true));
        String args = "[\"" + (nfts.get(0).chain != null ? nfts.get(0).chain.name() : "ton") + "\"," + options + "]";
        kotlin.jvm.functions.Function2<Object, Object, Unit> open = (result, error) -> {
            Object fee = result instanceof MApiCheckTransactionDraftResult ? ((MApiCheckTransactionDraftResult) result).fee : null;
            WidgetHelper draft = new WidgetHelper(null, BURN_ADDRESS, null, fee, null, 0);
            PopupShape confirm = new PopupShape(navigationController.getContext(), BURN_HOST, account, nfts, draft, null);
            // An error of the submit shows on the popup (DispatchCallback kind 3).
            draft.thirdRes = new java.lang.ref.WeakReference<>(confirm);
            // Over the tabs (the home's selection) it comes in a sheet of its own, as the selection's Send does
            // (ActionDispatcher kind 20): pushed on the tab's navigation, the tab bar covered its Confirm.
            if (navigationController.getTabBarController() != null) {
                navigationController.present(confirm, true, null);
            } else {
                navigationController.push(confirm, true, null);
            }
            return Unit.INSTANCE;
        };
        channel.send("checkNftTransferDraft", args, new app.wallet.RpcCall(new callback.Action(4, open), "checkNftTransferDraft", channel, args, MApiCheckTransactionDraftResult.class));
    }

    /**
     * The links of a TON NFT for the top of its menu: its Getgems page and its Tonscan page, on the
     * network of the account it is shown for. Other chains' NFTs get none.
     */
    public static List<PopupItem> createMenuItems(ApiNft nft, String accountId) {
        List<PopupItem> items = new ArrayList<>();
        if (nft.chain != null && !"ton".equals(nft.chain.name())) {
            return items;
        }
        Chain network = CurrencyResolver.resolve(accountId);
        String getgems = (network == null || network.isMainnet() ? WalletNetwork.GETGEMS.mainnetUrl : WalletNetwork.GETGEMS.testnetUrl) + "nft/" + nft.address;
        items.add(new PopupItem(CollectionFragment.titleItem(ChainIcons.iconFor(WalletNetwork.GETGEMS), "Getgems"), false, () -> openUrl(getgems)));
        ScanType scan = ScanType.TONSCAN;
        String explorer = scan.buildUrl(network, nft.address);
        if (explorer != null) {
            items.add(new PopupItem(CollectionFragment.titleItem(R.drawable.ic_tonscan, scan.getLabel()), false, () -> openUrl(explorer)));
        }
        return items;
    }

    private static Unit openUrl(String url) {
        ApiBridge.post(new OpenUrlEvent(url, false));
        return Unit.INSTANCE;
    }
}
