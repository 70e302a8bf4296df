package layout;

import android.view.View;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui.actions.TransactionDetailsScreen;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Constraints of the transaction container of the details screen (kind 16): the transfer's view
 * (the NFT view for NFT transfers) centred 24dp below the top and, when the item has a status
 * badge (added to the container), the badge centred 8dp below it; the last of them ends 21dp above the bottom.
 */
public final class ConstraintsSetup implements Function1 {
    public final int kind;
    public final TransactionDetailsScreen screen;
    public final MApiTransaction item;

    public ConstraintsSetup(int kind, TransactionDetailsScreen screen, MApiTransaction item) {
        this.kind = kind;
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final Object invoke(Object receiver) {
        ConstraintAligner aligner = (ConstraintAligner) receiver;
        View view = screen.nftView != null ? screen.nftView : screen.transactionView;
        if (view == null) {
            return Unit.INSTANCE;
        }
        aligner.toCenterX(view, 0.0F);
        aligner.toTop(view, 24.0F);
        View last = view;
        View badge = screen.statusBadge();
        if (item instanceof MApiTransaction.Transaction && badge.getParent() != null) {
            aligner.topToBottom(badge, view, 8.0F);
            aligner.toCenterX(badge, 0.0F);
            last = badge;
        }
        aligner.toBottom(last, 21.0F);
        return Unit.INSTANCE;
    }
}
