/*
 * One-argument callback whose kind selects a behavior on the owning CollectionFragment. Kinds 0, 3
 * and the default lay out header, container, title and overlay views through a ConstraintAligner.
 * Kind 1 handles a tap on an NFT, kind 2 tests a ChainAddress against the fragment's current one,
 * and kind 4 re-enables interaction. Each branch casts the argument to the type it expects, so a
 * kind paired with the wrong argument type throws ClassCastException. Kind 2 returns a Boolean;
 * every other branch returns Unit.
 */
package app.collectibles.ui;

import android.content.Context;

import app.torrerel.air.walletcore.moshi.ApiNft;

import app.nft.detail.NftDetailView;

import chain.ChainAddress;

import app.core.DensityUtils;

import app.core2.ActionConfig;

import java.util.ArrayList;

import app.ui3.ConstraintAligner;
import app.ui3.ContainerView;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.TabBarController;
import app.nav.TransitionType;

import app.ui4.BlurOverlayView;

public final class NftActionLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final CollectionFragment fragment;

    public NftActionLambda(CollectionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CollectionFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                ConstraintAligner aligner = (ConstraintAligner) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Pins the header to the top edge with no side inset.
                aligner.alignTop(fragment.getHeaderView(), 0.0F);
                aligner.alignStartAndEnd(fragment.getHeaderView(), 0.0F);
                return unit;
            }
            case 1: {
                ApiNft nft = (ApiNft) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nft, "nft");
                // Taps do nothing in drag mode.
                if (fragment.getViewModel().mode != GridMode.DRAG) {
                    if (fragment.getViewModel().mode == GridMode.SELECTION) {
                        // In selection mode the transition direction depends on whether the tapped
                        // NFT is already selected. Interaction is switched off here; kind 4 is the
                        // branch that switches it back on.
                        TransitionType from = fragment.getViewModel().isSelected(nft.address) ? TransitionType.SLIDE_TOP_DOWN : TransitionType.SLIDE_BOTTOM_UP;
                        fragment.setInteractive(false);
                        fragment.applyTransition(from);
                    } else {
                        Context context = fragment.context;
                        String collectionAddress = fragment.getViewModel().collectionAddress;
                        ArrayList nfts = fragment.getViewModel().nfts;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(nfts);
                        // Otherwise a detail page is built from the tapped NFT and the whole
                        // loaded list. The null check above throws if the view model has no nfts.
                        NftDetailView page = new NftDetailView(context, fragment.getViewModel().accountId, nft, nfts, false);
                        NavigationActivity navigationActivity = fragment.navActivity;
                        if (navigationActivity == null) {
                            // Falls back to requireNavActivity when the fragment has no cached
                            // activity.
                            navigationActivity = fragment.requireNavActivity();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(navigationActivity);
                        }
                        NavigationController navController = fragment.navController;
                        TabBarController tabBarController;
                        NavigationController navigationController;
                        // Presents on the tab bar's selected controller when there is one,
                        // otherwise on the last controller in the activity's navigation stack.
                        if (navController != null && (tabBarController = navController.getTabBarController()) != null) {
                            navigationController = tabBarController.getSelectedController();
                        } else {
                            navigationController = null;
                        }
                        if (navigationController != null) {
                            navigationController.present(page, true, null);
                        } else {
                            ((NavigationController) kotlin.collections.CollectionsKt.last(navigationActivity.navStack)).present(page, true, null);
                        }
                    }
                }
                return unit;
            }
            case 2: {
                ChainAddress item = (ChainAddress) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
                return item.equals(fragment.getCurrentChainAddress());
            }
            case 3: {
                ConstraintAligner aligner = (ConstraintAligner) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                ContainerView containerView = fragment.getContainerView();
                int spacing = DensityUtils.dpToPx(ActionConfig.spacing);
                // The top margin is top offset plus extra top offset plus spacing: 100, 20 and 48
                // px give 168. The bottom margin is bottom offset plus spacing.
                int top = fragment.getTopOffset() + spacing;
                aligner.alignTopWithMargin(containerView, fragment.getExtraTopOffset() + top);
                ContainerView containerView2 = fragment.getContainerView();
                int spacing2 = DensityUtils.dpToPx(ActionConfig.spacing);
                aligner.alignBottomWithMargin(containerView2, fragment.getBottomOffset() + spacing2);
                return unit;
            }
            case 4: {
                ((Boolean) obj).booleanValue();
                fragment.setInteractive(true);
                return unit;
            }
            default: {
                ConstraintAligner aligner = (ConstraintAligner) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                // Title and header constraints apply only in thumb mode. The title gets a 6 top
                // margin and 16 side margins.
                if (fragment.thumbMode == ThumbMode.THUMB) {
                    aligner.alignTop(fragment.getTitleView(), 6.0F);
                    aligner.alignStartAndEnd(fragment.getTitleView(), 16.0F);
                    aligner.alignStartAndEnd(fragment.getHeaderView(), 0.0F);
                }
                // When the fragment handles its own insets, the container is placed below the top
                // offset plus spacing and inset on both sides.
                if (fragment.hasOwnInsets) {
                    ContainerView containerView = fragment.getContainerView();
                    int spacing = DensityUtils.dpToPx(ActionConfig.spacing);
                    aligner.alignTopWithMargin(containerView, fragment.getTopOffset() + spacing);
                    aligner.alignStartAndEnd(fragment.getContainerView(), ActionConfig.spacing);
                }
                BlurOverlayView overlayView = fragment.getBlurOverlay();
                if (overlayView != null) {
                    int defaultMargin = ConstraintAligner.defaultMargin;
                    aligner.alignTop(overlayView, 0.0F);
                }
                return unit;
            }
        }
    }
}
