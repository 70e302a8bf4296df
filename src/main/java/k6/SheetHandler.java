/*
 * Supplies two callbacks for a ConfirmDialog, chosen by kind. Kind 0 lays out the dialog's header,
 * list and empty view through a ConstraintAligner. Any other kind turns a tapped TokenBalance into
 * the matching Token from the dialog's list, passes it to the dialog's onTokenSelected callback
 * and closes the dialog.
 */
package k6;

import java.util.Iterator;

import app.ui3.ConstraintAligner;
import app.ui3.BaseFrameLayout;

import android.view.View;

import app.ui4.ContentView;

import runtime.LazyHolder;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import wallet.TokenBalance;

import token.Token;

import functions.ActionCallback;

public final class SheetHandler implements ActionCallback {
    public final int kind;
    public final ConfirmDialog sheet;

    public SheetHandler(ConfirmDialog sheet, int i) {
        this.kind = i;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ConfirmDialog confirmDialog = this.sheet;
        switch (i) {
            case 0:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                BaseFrameLayout baseFrameLayout = confirmDialog.headerView;
                View margin = confirmDialog.navigationBar;
                // The header is pinned below the navigation bar, so this throws if the bar has not
                // been created before the constraints are applied.
                Intrinsics.checkNotNull(margin);
                int defaultMargin = ConstraintAligner.defaultMargin;
                constraintAligner.topToBottom(baseFrameLayout, margin, 0.0f);
                constraintAligner.toCenterX(baseFrameLayout, 0.0f);
                // The list view is centered horizontally and pinned to both the top and bottom
                // edges.
                constraintAligner.toCenterX(confirmDialog.getListView(), 0.0f);
                constraintAligner.toTop(confirmDialog.getListView(), 0.0f);
                constraintAligner.toBottom(confirmDialog.getListView(), 0.0f);
                LazyHolder lazyHolder = confirmDialog.emptyView;
                // The empty view is centered on both axes, with 32.0f given only in the horizontal
                // call.
                constraintAligner.toCenterX((ContentView) lazyHolder.getValue(), 32.0f);
                constraintAligner.toCenterY((ContentView) lazyHolder.getValue(), 0.0f);
                return unit;
            default:
                TokenBalance tokenBalance = (TokenBalance) obj;
                Intrinsics.checkNotNullParameter(tokenBalance, "tokenBalance");
                String tokenAddress = tokenBalance.token;
                // Linear search for the first token whose address equals the balance's token; obj2
                // stays null when none matches.
                Iterator it = confirmDialog.tokens.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj2 = null;
                        break;
                    }
                    obj2 = it.next();
                    if (Intrinsics.areEqual(((Token) obj2).getAddress(), tokenAddress)) {
                        break;
                    }
                }
                Token iApiToken = (Token) obj2;
                // If no token matches or no callback is set, selection is skipped, but the dialog
                // still closes either way.
                if (iApiToken != null) {
                    ActionCallback callback = confirmDialog.onTokenSelected;
                    if (callback != null) {
                        callback.invoke(iApiToken);
                    }
                }
                confirmDialog.close();
                return unit;
        }
    }
}
