/*
 * Runs one NFT-related navigation step for a given controller and NFT, chosen by kind. Kind 0
 * presents an address input screen for the NFT on the topmost navigation it can find in the parent
 * window. Kinds 1 and 2 wrap an NFT detail view in a new bottom-sheet controller and present it
 * through the parent window. Other kinds defer to NftHelper.openNft. Every branch returns Unit, so
 * the object works as a Kotlin no-argument function.
 */
package nft.sheet;

import android.content.Context;

import app.torrerel.air.walletcore.moshi.ApiNft;

import app.nft.detail.NftDetailView;

import app.wallet.ui3.AddressInputHost;

import app.core2.NftHelper;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nav.SheetConfig;
import app.nav.SheetStyle;
import app.nav.TabBarController;

import kotlin.jvm.internal.Intrinsics;

public final class NftSheetLauncher implements kotlin.jvm.functions.Function0 {
    /**
     * 0 opens address input, 1 opens the detail sheet, 2 opens the detail sheet with the extra
     * SheetConfig flag, and other values go to NftHelper.
     */
    public final int kind;
    public final NavigationController navigationController;
    public final ApiNft nft;

    public NftSheetLauncher(NavigationController navigationController, ApiNft apiNft, int i) {
        this.kind = i;
        this.navigationController = navigationController;
        this.nft = apiNft;
    }

    @Override
    public final Object invoke() {
        TabBarController tabBarController;
        switch (this.kind) {
            case 0:
                NavigationController navigationController = this.navigationController;
                Context context = navigationController.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AddressInputHost view = new AddressInputHost(context, this.nft);
                NavigationActivity window = navigationController.getParentWindow();
                // The tab-bar navigation of the last controller on the window's stack is tried
                // first. It ends up null when the stack is empty or that controller has no tab
                // bar.
                NavigationController navigationController2 = (NavigationController) CollectionsKt.lastOrNull(window.navStack);
                if (navigationController2 == null || (tabBarController = navigationController2.getTabBarController()) == null) {
                    navigationController2 = null;
                } else {
                    navigationController2 = tabBarController.getNavigation();
                }
                if (navigationController2 != null) {
                    navigationController2.present(view, true, null);
                } else {
                    // Without tab-bar navigation, the last stacked controller presents the view.
                    // The stored controller is used instead when the stack is null or empty.
                    ArrayList arrayList = window.navStack;
                    NavigationController navigationController3;
                    if (arrayList != null) {
                        navigationController3 = (NavigationController) CollectionsKt.lastOrNull(arrayList);
                        if (navigationController3 != null) {
                            navigationController = navigationController3;
                        }
                    }
                    navigationController.present(view, true, null);
                }
                return Unit.INSTANCE;
            case 1:
                final NavigationController navigationController4 = this.navigationController;
                Intrinsics.checkNotNullParameter(navigationController4, "navigationController");
                ApiNft apiNft = this.nft;
                Intrinsics.checkNotNullParameter(apiNft, "nft");
                // A fresh controller in the same parent window gets the detail view as its root
                // before being presented, so the sheet opens already showing the NFT.
                NavigationController navigationController5 = new NavigationController(navigationController4.getParentWindow(), new SheetConfig(SheetStyle.BottomSheet));
                Context context2 = navigationController4.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                navigationController5.setRoot(new NftDetailView(context2, apiNft));
                navigationController4.getParentWindow().presentNavigation(navigationController5, PresentAnimation.DEFAULT, true, null);
                return Unit.INSTANCE;
            case 2:
                final NavigationController navigationController6 = this.navigationController;
                Intrinsics.checkNotNullParameter(navigationController6, "navigationController");
                ApiNft apiNft2 = this.nft;
                Intrinsics.checkNotNullParameter(apiNft2, "nft");
                // Differs from kind 1 only by the second SheetConfig argument, which is set to
                // true.
                NavigationController navigationController7 = new NavigationController(navigationController6.getParentWindow(), new SheetConfig(SheetStyle.BottomSheet, true));
                Context context3 = navigationController6.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                navigationController7.setRoot(new NftDetailView(context3, apiNft2));
                navigationController6.getParentWindow().presentNavigation(navigationController7, PresentAnimation.DEFAULT, true, null);
                return Unit.INSTANCE;
            default:
                NftHelper.openNft(this.navigationController, this.nft);
                return Unit.INSTANCE;
        }
    }

}
