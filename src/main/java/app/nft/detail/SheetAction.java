/*
 * Gathers several actions of the NFT detail screen into one Function0 chosen by caseIndex, each
 * working on the target NftDetailView. Case 0 returns a new CoverFlowTransition between the
 * recycler view and the header's avatar cover flow. Case 1 puts the header's animation view and
 * centre overlay back in place, and every case other than 0 returns Unit. The remaining cases open
 * domain sheets, toggle whether the NFT is hidden in NftStore, or open the NFT. The cases that
 * navigate do nothing without a navigation controller.
 */
package app.nft.detail;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.torrerel.air.walletcore.moshi.ApiNft;

import animation2.HeaderView;

import app.coverflow.CoverFlowView;
import app.core2.NftHelper;
import app.nav.Margin;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.PresentAnimation;
import activity.NftStore;
import app.core.MapUtilsKt;
import app.core.ViewExtensionsKt;
import app.wallet.ui2.CoverFlowTransition;
import app.ui3.AnimationView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SheetAction implements Function0 {
    public final int caseIndex;
    public final NftDetailView target;

    public SheetAction(NftDetailView nftDetailView, int index) {
        this.caseIndex = index;
        this.target = nftDetailView;
    }

    @Override
    public final Object invoke() {
        int index = this.caseIndex;
        SheetStyle sheetStyle = SheetStyle.BottomSheet;
        Unit unit = Unit.INSTANCE;
        NftDetailView nftDetailView = this.target;
        switch (index) {
            case 0:
                RecyclerView recyclerView = nftDetailView.getRecyclerView();
                CoverFlowView avatarCoverFlowView = nftDetailView.getCollapsibleLayout().getAvatarCoverFlowView();
                List avatarViews = MapUtilsKt.listOfOne(nftDetailView.getCollapsibleLayout().getAvatarImageView());
                List coverFlowViews = MapUtilsKt.listOfOne(nftDetailView.getCollapsibleLayout().getAvatarCoverFlowView());
                // The callback and the 45.0 value are passed to the transition as they are, while
                // the single avatar image view and the single cover flow view are each wrapped in
                // a one-item list.
                AttributeValue callback = new AttributeValue(0, nftDetailView);
                return new CoverFlowTransition(recyclerView, avatarCoverFlowView, avatarViews, coverFlowViews, callback, 45.0d);
            case 1:
                // Restoring starts by hiding the container's progress bar.
                nftDetailView.getContainer().hideProgressBar();
                HeaderView collapsibleLayout = nftDetailView.getCollapsibleLayout();
                // Put the animation view back into the header if it was moved elsewhere.
                if (!Intrinsics.areEqual(collapsibleLayout.getAnimationView().getParent(), collapsibleLayout)) {
                    AnimationView animationView = collapsibleLayout.getAnimationView();
                    int size = collapsibleLayout.avatarSize;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
                    layoutParams.gravity = 49;
                    // The view is detached from its current parent first, because Android's
                    // addView throws when a child still has a parent. It then goes back at index 2
                    // in a square avatarSize frame with gravity 49, which is top plus centre
                    // horizontal.
                    if (animationView.getParent() instanceof ViewGroup) ((ViewGroup) animationView.getParent()).removeView(animationView);
                    collapsibleLayout.addView(animationView, 2, layoutParams);
                    collapsibleLayout.layoutAnimationView();
                }
                // Visibility 0 is View.VISIBLE; this undoes DelayedTask case 2, which hid the
                // overlay and stopped centre rendering.
                collapsibleLayout.centerOverlay.setVisibility(0);
                collapsibleLayout.coverFlow.setShouldRenderCenterItem(true);
                // Only when the header is not heading to its collapsed state is the margin updated
                // and the name, suffix, checkmark and wallet button faded in over 300 ms, followed
                // by onHeaderExpanded.
                if (!nftDetailView.getCollapsibleLayout().getTargetIsCollapsed()) {
                    Margin margin = nftDetailView.margin;
                    if (margin != null) {
                        margin.update(null, true);
                    }
                    HeaderView collapsibleLayout2 = nftDetailView.getCollapsibleLayout();
                    ViewExtensionsKt.fadeIn(collapsibleLayout2.nameLabel, 300L, null);
                    ViewExtensionsKt.fadeIn(collapsibleLayout2.nameSuffixLabel, 300L, null);
                    ViewExtensionsKt.fadeIn(collapsibleLayout2.checkmarkView, 300L, null);
                    ViewExtensionsKt.fadeIn(collapsibleLayout2.walletButton, 300L, null);
                    nftDetailView.onHeaderExpanded();
                }
                return unit;
            case 2:
                NavigationController navigationController = nftDetailView.navigationController;
                if (navigationController != null) {
                    ApiNft nft = nftDetailView.nft;
                    Intrinsics.checkNotNullParameter(nft, "nft");
                    // The renew screen opens in a new bottom-sheet navigation controller on the
                    // parent window, for the active account from AccountRegistry and this NFT.
                    NavigationController navigationController2 = new NavigationController(navigationController.getParentWindow(), new SheetConfig(sheetStyle));
                    Context context = navigationController.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    navigationController2.setRoot(new app.domains.RenewDomainScreen(context, new app.nav.DisplayedAccount(activity.AccountRegistry.activeAccountId, false), nft));
                    navigationController.getParentWindow().presentNavigation(navigationController2, PresentAnimation.DEFAULT, true, null);
                }
                return unit;
            case 3:
                NavigationController navigationController3 = nftDetailView.navigationController;
                if (navigationController3 != null) {
                    ApiNft nft2 = nftDetailView.nft;
                    Intrinsics.checkNotNullParameter(nft2, "nft");
                    // The link sheet differs from the renew sheet only in the extra true passed to
                    // SheetConfig and in its root screen.
                    NavigationController navigationController4 = new NavigationController(navigationController3.getParentWindow(), new SheetConfig(sheetStyle, true));
                    Context context2 = navigationController3.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    navigationController4.setRoot(new app.domains.LinkDomainScreen(context2, nft2));
                    navigationController3.getParentWindow().presentNavigation(navigationController4, PresentAnimation.DEFAULT, true, null);
                }
                return unit;
            case 4:
                ApiNft it = nftDetailView.nft;
                Intrinsics.checkNotNullParameter(it, "nft");
                // Cases 4 and 5 do the same toggle: a hidden NFT is unhidden, and any other is
                // hidden.
                if (it.isHidden()) {
                    NftStore nftStore = NftStore.INSTANCE;
                    NftStore.unhide(it);
                } else {
                    NftStore nftStore2 = NftStore.INSTANCE;
                    NftStore.hide(it);
                }
                return unit;
            case 5:
                ApiNft it2 = nftDetailView.nft;
                Intrinsics.checkNotNullParameter(it2, "nft");
                if (it2.isHidden()) {
                    NftStore nftStore3 = NftStore.INSTANCE;
                    NftStore.unhide(it2);
                } else {
                    NftStore nftStore4 = NftStore.INSTANCE;
                    NftStore.hide(it2);
                }
                return unit;
            default:
                NavigationController navigationController5 = nftDetailView.navigationController;
                if (navigationController5 != null) {
                    // Any index above 5 opens the NFT through NftHelper, but only when a
                    // navigation controller is attached.
                    NftHelper.openNft(navigationController5, nftDetailView.nft);
                }
                return unit;
        }
    }
}
