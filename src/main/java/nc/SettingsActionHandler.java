/*
 * ActionCallback that dispatches on mode for a PopupShape. Mode 0 receives the reordered account
 * list, saves its ids, drops the cached order and announces the change. Modes 1 and 2 run as
 * setConstraints blocks: mode 1 places the footer and bottom anchor, and any other mode keeps the
 * anchor clear of the system bars. Every branch returns Unit.
 */
package nc;

import android.widget.LinearLayout;

import app.torrerel.air.walletcore.models.MAccount;

import account.AccountIds;

import app.core.DensityUtils;

import app.wallet.AccountsChanged;
import app.wallet.ApiBridge;

import kotlin.Unit;

import app.article.web.KeyValueStorage;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils2;

import app.ui3.ConstraintAligner;
import app.ui3.ConstraintAnchorTarget;

import org.json.JSONArray;

import app.nav.NavigationController;

import functions.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionHandler implements ActionCallback {
    public final int mode;
    public final PopupShape owner;

    public SettingsActionHandler(PopupShape popupShape, int mode) {
        this.mode = mode;
        this.owner = popupShape;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                PopupShape popupShape = this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "accounts");
                List<MAccount> accounts = list;
                // The id list is presized from the account list, falling back to 10 for the
                // default.
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(accounts, 10));
                for (MAccount mAccount : accounts) {
                    arrayList.add(mAccount.accountId);
                }
                // Ids keep the order of the received list, so the stored array records the new
                // order.
                JSONArray orderedIds = new JSONArray(arrayList);
                KeyValueStorage storage = AccountIds.globalStorageProvider;
                if (storage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                    // Reached only when the storage provider was never set; the helper above
                    // throws first.
                    throw null;
                }
                storage.put(2, orderedIds, "settings.orderedAccountIds");
                // Clearing the cache makes the next read of the ordered ids come from the value
                // just stored.
                AccountIds.cachedOrderedAccountIds = null;
                // Listeners learn of the new order only after storage and cache are updated.
                ApiBridge.post(AccountsChanged.INSTANCE);
                // The owner keeps the reordered list so later reads match what was saved.
                popupShape.accounts = accounts;
                break;
            case 1:
                PopupShape popupShape2 = this.owner;
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                LinearLayout linearLayout = (LinearLayout) popupShape2.footerLazy.getValue();
                int zero = ConstraintAligner.ZERO;
                // The footer spans the full width, sits 16.5 below the top, and the bottom anchor
                // is inset 20 on both sides.
                constraintAligner.alignStartAndEnd(linearLayout, 0.0f);
                constraintAligner.alignTop((LinearLayout) popupShape2.footerLazy.getValue(), 16.5f);
                constraintAligner.alignStartAndEnd(popupShape2.getBottomAnchor(), 20.0f);
                break;
            default:
                PopupShape popupShape3 = this.owner;
                ConstraintAligner constraintAligner2 = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner2, "$this$setConstraints");
                ConstraintAnchorTarget bottomAnchor = popupShape3.getBottomAnchor();
                int margin = DensityUtils.dpToPx(16);
                NavigationController navigationController = popupShape3.navigation;
                androidx.core.graphics.Insets systemBars = navigationController != null ? navigationController.getSystemBars() : null;
                // Keep the anchor above the system navigation bar
                constraintAligner2.alignBottomWithMargin(bottomAnchor, margin + (systemBars != null ? systemBars.bottom : 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
