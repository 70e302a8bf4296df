/*
 * Function0 that builds the collection screen's header and overlay views, chosen by id. Id 0
 * builds a row of header buttons, 1 an empty-state view with a marketplace button, and 2 a hidden
 * "Show All" item. Id 4 builds an optional blur overlay, and 5 and every other unlisted id build
 * NftUiState buttons. Id 3 is not a view: it is the tap action of the id 2 item, which opens the
 * full collectibles list with the current selection. Both constructors set the same three fields
 * and differ only in parameter order.
 */
package app.collectibles.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import activity.AccountRegistry;

import app.collectibles.list.CollectiblesFragment;

import app.core.DensityUtils;
import app.core.MapUtilsKt;

import app.popup.menu.PopupHost;

import localization.Strings;

import layout.ConstraintParams;
import app.market.Marketplace;

import app.nav.ButtonClickListener;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.PresentAnimation;

import app.nft.NftMarketplaces;

import app.torrerel.air.walletcore.models.MAccount;

import app.ui3.NftUiState;

import app.ui4.BlurConfig;
import app.ui4.BlurOverlayView;
import app.ui4.ClickHandler;
import app.widget.EmptyStateView;


import app.widgets.HostFragment;

import com.tonorganizationae.wallet.R;

import java.util.LinkedHashSet;
import java.util.Objects;

import nft.sheet.RevealTask;

public final class ViewFactory implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final Context context;
    public final CollectionFragment fragment;

    public ViewFactory(Context context, CollectionFragment collectionFragment, int n) {
        this.id = n;
        this.context = context;
        this.fragment = collectionFragment;
    }

    public ViewFactory(CollectionFragment collectionFragment, Context context, int n) {
        this.id = n;
        this.fragment = collectionFragment;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int n = this.id;
        final Context context = this.context;
        switch (n) {
            case 0:
                final CollectionFragment collectionFragment = this.fragment;
                final LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setId(View.generateViewId());
                // 0 is LinearLayout.HORIZONTAL, so the header buttons sit side by side.
                linearLayout.setOrientation(0);
                NftUiState nft = (NftUiState) collectionFragment.headerButton.getValue();

                ConstraintParams params = new ConstraintParams(DensityUtils.dp(40), DensityUtils.dp(40));
                // Each header button is 40 by 40 dp.
                linearLayout.addView((View) nft, params);
                final CollectionTab collection = collectionFragment.collection;
                // The second button is shown unless the collection belongs to a token of another chain
                if (!(collection instanceof SingleCollectionTab) || Objects.equals(((SingleCollectionTab) collection).collection.getChain(), "ton")) {
                    final NftUiState nftUiState = (NftUiState) collectionFragment.secondHeaderButton.getValue();

                    final ViewGroup.MarginLayoutParams secondParams = new ConstraintParams(DensityUtils.dp(40), DensityUtils.dp(40));
                    // An 8 dp start margin separates the second button from the first.
                    secondParams.setMarginStart(DensityUtils.dp(8));
                    linearLayout.addView((View) nftUiState, secondParams);
                }
                return linearLayout;
            case 1:
                final CollectionFragment collectionFragment2 = this.fragment;
                // Mainnet is the default. Testnet is used only when the account is found and is a
                // testnet account, so an unknown account id falls back to mainnet.
                Marketplace marketplace = NftMarketplaces.MAINNET;
                final AccountRegistry registry = AccountRegistry.INSTANCE;
                final MAccount account = AccountRegistry.getAccount(collectionFragment2.getViewModel().accountId);
                if (account != null && account.isTestnet()) {
                    marketplace = NftMarketplaces.TESTNET;
                }
                final EmptyStateView emptyStateView = new EmptyStateView(context);
                final Object localization = Strings.INSTANCE;

                final String title = Strings.localized("No collectibles yet");
                // The localized offer text is trimmed of leading and trailing whitespace.
                final String subtitle = kotlin.text.StringsKt.trim(Strings.localized("$nft_explore_offer")).toString();
                final String marketplaceName = (String) marketplace.title;
                // The %nft_marketplace% placeholder is replaced with the chosen marketplace's
                // title.
                final String buttonTitle = Strings.format("Open %nft_marketplace%", MapUtilsKt.mapOf(new kotlin.Pair("%nft_marketplace%", marketplaceName)));
                emptyStateView.showEmpty(title, subtitle, buttonTitle, R.raw.animation_happy, new RevealTask(5, collectionFragment2, marketplace));
                // Created hidden (View.GONE).
                emptyStateView.setVisibility(8);
                return emptyStateView;
            case 4:
                final CollectionFragment collectionFragment3 = this.fragment;
                BlurOverlayView blurOverlayView = null;
                // Returns null unless the mode is COMPLETE and the fragment is not embedded, so
                // callers must accept a missing overlay.
                if (collectionFragment3.thumbMode != ThumbMode.COMPLETE || collectionFragment3.isEmbedded) {
                    return null;
                }
                else {
                    final boolean darkTheme = collectionFragment3.isDarkTheme();
                    final BlurConfig blurConfig = new BlurConfig(null, darkTheme, 46);
                    final BlurOverlayView blurOverlayView2 = (blurOverlayView = new BlurOverlayView(context, blurConfig));
                    // No horizontal padding is applied to the overlay.
                    blurOverlayView2.setHorizontalPadding(0.0f);
                }
                return blurOverlayView;
            case 5:
                final CollectionFragment collectionFragment4 = this.fragment;
                final View nftUiState2 = new NftUiState(context);
                final int padding = DensityUtils.dp(8);
                nftUiState2.setPadding(padding, padding, padding, padding);
                nftUiState2.setOnClickListener(new ButtonClickListener(4, collectionFragment4));
                return nftUiState2;
            case 2:
                final CollectionFragment collectionFragment5 = this.fragment;
                final HostFragment hostFragment = new HostFragment(context);
                final Object localization2 = Strings.INSTANCE;
                // A null title becomes an empty string, so the label then reads "Show All" with
                // nothing after it.
                final String collectionTitle = CollectionFragment.titleOf(collectionFragment5.collection);
                String shownTitle;
                if (collectionTitle == null) {
                    shownTitle = "";
                }
                else {
                    shownTitle = collectionTitle;
                }
                hostFragment.setItem(R.drawable.ic_show_collectibles, Strings.localizedFormat("Show All %1$@", MapUtilsKt.listOf(shownTitle)));
                // Tapping runs id 3 of a new factory bound to the same fragment and context.
                hostFragment.setOnTap(new ViewFactory(collectionFragment5, context, 3));
                hostFragment.setCounter(null);
                // Starts hidden with no counter.
                hostFragment.setVisibility(8);
                return hostFragment;
            case 3:
                final CollectionFragment collectionFragment6 = this.fragment;
                SelectionState selectionState;
                // The selection is carried over only in SELECTION mode. It is copied into a new
                // LinkedHashSet, which keeps its order and is not affected by later changes to the
                // view model's set.
                if (collectionFragment6.getViewModel().mode == GridMode.SELECTION) {
                    final CollectionViewModel viewModel = collectionFragment6.getViewModel();
                    final LinkedHashSet linkedHashSet = new LinkedHashSet<>(viewModel.selectedItems);
                    selectionState = new SelectionState(linkedHashSet);
                }
                else {
                    selectionState = null;
                }

                final PopupHost visibilityHandler = collectionFragment6.popupHost;
                // Any open popup is dismissed before the new sheet is presented.
                if (visibilityHandler != null) {
                    visibilityHandler.dismiss();
                }
                NavigationActivity navigationActivity;
                // The cached navActivity is used first. Otherwise the fragment's activity is
                // required, and a null result throws.
                if ((navigationActivity = collectionFragment6.navActivity) == null) {
                    navigationActivity = collectionFragment6.requireNavActivity();
                    Objects.requireNonNull(navigationActivity);
                }

                // Opens the full collectibles list, keeping the current selection
                final NavigationController navigationController = new NavigationController(navigationActivity, SheetConfig.DEFAULT);
                final String accountId = collectionFragment6.getViewModel().accountId;
                final String defaultKey = "app:collectibles";
                // Falls back to "app:collectibles" when there is no collection or its key is null.
                String key = defaultKey;
                if (collectionFragment6.collection != null) {
                    key = collectionFragment6.collection.key();
                    if (key == null) {
                        key = defaultKey;
                    }
                }

                navigationController.setRoot(new CollectiblesFragment(context, accountId, key, selectionState));
                navigationActivity.presentNavigation(navigationController, PresentAnimation.DEFAULT, true, null);
                return kotlin.Unit.INSTANCE;
            default:
                // Ids without their own case build a padded NftUiState button whose clicks go to
                // ClickHandler with mode 2.
                final CollectionFragment collectionFragment7 = this.fragment;
                final NftUiState nftUiState3 = new NftUiState(context);
                final int padding2 = DensityUtils.dp(8);
                nftUiState3.setPadding(padding2, padding2, padding2, padding2);
                nftUiState3.setOnClickListener(new ClickHandler(collectionFragment7, nftUiState3, 2));
                return nftUiState3;
        }
    }
}
