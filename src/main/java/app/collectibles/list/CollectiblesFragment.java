package app.collectibles.list;

import android.content.Context;

import activity.NftStore;

import app.collectibles.ui.AllNftsTab;
import app.collectibles.ui.CollectionFragment;
import app.collectibles.ui.CollectionTab;
import app.collectibles.ui.SelectionState;
import app.collectibles.ui.SingleCollectionTab;
import app.collectibles.ui.ThumbMode;
import app.torrerel.air.walletcore.models.MCollectionTabToShow;
import app.wallet.ApiBridge;
import app.wallet.NftsUpdatedEvent;
import app.wallet.WalletEventListener;
import localization.Strings;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * The full-screen list of one collectibles tab, opened from the "Show All" row of a thumb grid.
 * The tab comes by its key ("app:collectibles" for all NFTs, "telegram_gifts", or
 * "chain:address" of a collection). With a selection it starts in SELECTION mode with the same
 * NFTs selected. The key HIDDEN_KEY (a name of ours) lists the NFTs hidden, which the others leave out. The list
 * follows the account's NFTs as they change.
 */
public class CollectiblesFragment extends CollectionFragment implements WalletEventListener {
    public static final String HIDDEN_KEY = "app:hidden";

    public CollectiblesFragment(Context context, String accountId, String key, SelectionState selection) {
        super(context, accountId, ThumbMode.COMPLETE, null, tabOf(accountId, key), true);
        if (HIDDEN_KEY.equals(key)) {
            this.viewModel.hiddenOnly = true;
            prepareContent();
            setTitle(Strings.localize("Hidden NFTs"));
        }
        ApiBridge.registerEventListener(this);
        if (selection != null) {
            updateSelection(selection.selectedAddresses);
        }
    }

    /** Its own background, and its title bar over the list (the room that getExtraTopOffset leaves it). */
    @Override
    public void setupViews() {
        super.setupViews();
        getContainer().setBackgroundColor(ThemeColors.color(ColorRole.Background));
        showNavigationBar(0);
    }

    @Override
    public void onWalletEvent(app.core.WalletEvent event) {
        if (event instanceof NftsUpdatedEvent) {
            prepareContent();
            showContent(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiBridge.unregisterEventListener(this);
    }

    /** The tab of this key among the account's collections; null (all NFTs) for any other key. */
    public static CollectionTab tabOf(String accountId, String key) {
        if ("telegram_gifts".equals(key)) {
            return AllNftsTab.INSTANCE;
        }
        for (MCollectionTabToShow collection : NftStore.INSTANCE.getNftCollections(accountId)) {
            if ((collection.getChain() + ":" + collection.getAddress()).equals(key)) {
                return new SingleCollectionTab(collection);
            }
        }
        return null;
    }
}
