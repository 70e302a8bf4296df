/*
 * Collects the owner menu item's single-argument callbacks, picked by kind. Kinds 0, 3, 4 and 5
 * are constraint blocks run on a ConstraintAligner: 0 places the top bar, 3 and 4 pin the list
 * view, and 5 pins the background. Kinds 1 and 6 record the view they receive as the owner's
 * activeCellView. Kind 2 and any kind above 6 forward a new account to onAccountChanged. Every
 * branch returns Unit.
 */
package accountview;

import android.view.View;

import app.torrerel.air.walletcore.models.MAccount;

import app.core.DensityUtils;

import app.core2.ActionConfig;

import app.nav.NavigationController;

import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import app.ui4.BlurBackgroundView;
import app.ui4.TopBarView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConstraintLambda implements Function1 {
    public final IconMenuItem owner;

    public final int kind;

    public ConstraintLambda(IconMenuItem iconMenuItem, int i) {
        this.kind = i;
        this.owner = iconMenuItem;
    }

    @Override
    public Object invoke(Object obj) {
        androidx.core.graphics.Insets systemBars;
        int i = this.kind;
        IconMenuItem iconMenuItem = this.owner;
        switch (i) {
            case 0:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Objects.requireNonNull(constraintAligner, "$this$setConstraints");
                TopBarView topBarView = iconMenuItem.topBar;
                // The top bar must exist before this block runs; each read of it is null-checked
                // and throws otherwise.
                Objects.requireNonNull(topBarView);
                constraintAligner.toStart(topBarView, 16.0f);
                View view = iconMenuItem.topBar;
                Objects.requireNonNull(view);
                constraintAligner.toTopOfId(view.getId(), 0.0f);
                TopBarView topBarView2 = iconMenuItem.topBar;
                Objects.requireNonNull(topBarView2);
                NavigationController navigationController = iconMenuItem.navigationController;
                int topInset;
                // Height is 120dp plus the top system-bar inset. At density 3 with a 72px inset
                // that is 360 + 72 = 432px; with no controller or no insets, the inset counts as
                // 0.
                if (navigationController != null && (systemBars = navigationController.getSystemBars()) != null) {
                    topInset = systemBars.top;
                } else {
                    topInset = 0;
                }
                constraintAligner.constrainHeight(topBarView2.getId(), DensityUtils.dpToPx(120) + topInset);
                return Unit.INSTANCE;
            case 1:
                Objects.requireNonNull((ThemedConstraintLayout) obj, "v");
                // Each call replaces the previous reference, so only the latest cell view is kept.
                iconMenuItem.activeCellView = (ThemedConstraintLayout) obj;
                return Unit.INSTANCE;
            case 2:
                MAccount mAccount = (MAccount) obj;
                Objects.requireNonNull(mAccount, "newAccount");
                // A null account throws before the owner is called.
                iconMenuItem.onAccountChanged(mAccount);
                return Unit.INSTANCE;
            case 3:
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                Objects.requireNonNull(constraintAligner2, "$this$setConstraints");
                TouchInterceptLayout listView = iconMenuItem.getListView();
                int parentId = ConstraintAligner.PARENT_ID;
                constraintAligner2.toEnd(listView, 0.0f);
                // Kind 3 indents the list's start edge by ActionConfig.SIDE_MARGIN; kind 4 below
                // differs only in keeping that edge at 0.
                constraintAligner2.toStart(iconMenuItem.getListView(), ActionConfig.SIDE_MARGIN);
                return Unit.INSTANCE;
            case 4:
                ConstraintAligner constraintAligner3 = (ConstraintAligner) obj;
                Objects.requireNonNull(constraintAligner3, "$this$setConstraints");
                TouchInterceptLayout listView2 = iconMenuItem.getListView();
                int parentId2 = ConstraintAligner.PARENT_ID;
                constraintAligner3.toEnd(listView2, 0.0f);
                constraintAligner3.toStart(iconMenuItem.getListView(), 0.0f);
                return Unit.INSTANCE;
            case 5:
                ConstraintAligner constraintAligner4 = (ConstraintAligner) obj;
                Objects.requireNonNull(constraintAligner4, "$this$setConstraints");
                BlurBackgroundView backgroundView = iconMenuItem.getBackgroundView();
                int parentId3 = ConstraintAligner.PARENT_ID;
                // Only the bottom edge is constrained here.
                constraintAligner4.toBottom(backgroundView, 0.0f);
                return Unit.INSTANCE;
            case 6:
                // Same effect as kind 1.
                Objects.requireNonNull((ThemedConstraintLayout) obj, "v");
                iconMenuItem.activeCellView = (ThemedConstraintLayout) obj;
                return Unit.INSTANCE;
            default:
                // Same effect as kind 2; every kind above 6 lands here.
                MAccount mAccount2 = (MAccount) obj;
                Objects.requireNonNull(mAccount2, "newAccount");
                iconMenuItem.onAccountChanged(mAccount2);
                return Unit.INSTANCE;
        }
    }
}
