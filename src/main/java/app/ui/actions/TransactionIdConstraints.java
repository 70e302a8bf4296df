/*
 * Constraint block run on a ConstraintAligner receiver to place the transaction screen's status
 * text and fee text. The status text is always aligned to top, start and bottom. Its end is either
 * aligned at zero margin, or, when the transaction has a non-empty comment and the view is
 * expanded, connected 8 units before the fee text's start while the fee text takes the end. Only
 * that second case posts a follow-up task to the layout.
 */
package app.ui.actions;

import app.torrerel.air.walletcore.moshi.MApiTransaction.Transaction;

import kotlin.Unit;

import functions.ActionCallback;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import kotlin.jvm.internal.Intrinsics;

import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;

import app.camera.TaskDispatcher;

public final class TransactionIdConstraints implements ActionCallback {
    public final ThemedConstraintLayout layout;
    public final boolean expanded;
    public final MApiTransaction transaction;
    public final TransactionDetailsScreen screen;

    public TransactionIdConstraints(TransactionDetailsScreen screen, MApiTransaction transaction, boolean expanded, ThemedConstraintLayout layout) {
        this.screen = screen;
        this.transaction = transaction;
        this.expanded = expanded;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        // The receiver arrives untyped and must be a non-null ConstraintAligner.
        ConstraintAligner constraintAligner = (ConstraintAligner) obj;
        Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
        TransactionDetailsScreen transactionDetailsScreen = this.screen;
        constraintAligner.setTarget(transactionDetailsScreen.getStatusText().getId());
        constraintAligner.alignTop(transactionDetailsScreen.getStatusText(), 0.0f);
        constraintAligner.alignStart(transactionDetailsScreen.getStatusText(), 0.0f);
        constraintAligner.alignBottom(transactionDetailsScreen.getStatusText(), 0.0f);
        String str = null;
        // Only the Transaction subtype carries a comment; other subtypes leave it null.
        Transaction mApiTransaction$Transaction = this.transaction instanceof Transaction ? (Transaction) this.transaction : null;
        if (mApiTransaction$Transaction != null) {
            str = mApiTransaction$Transaction.comment;
        }
        // The full-width branch covers any MApiTransaction that is not an MApiTransaction$MApiTransaction,
        // a null or empty detail, and the collapsed state.
        if (str == null || str.length() == 0 || !this.expanded) {
            constraintAligner.alignEnd(transactionDetailsScreen.getStatusText(), 0.0f);
        } else {
            // The fee text gets a bias of 1.0 and top-and-bottom alignment; the status text's end
            // is then chained to its start with an 8 margin, so the two stay side by side.
            constraintAligner.setBias(transactionDetailsScreen.getFeeText().getId(), 1.0f);
            constraintAligner.alignTopAndBottom(transactionDetailsScreen.getFeeText(), 0.0f);
            constraintAligner.connectEndToStart(transactionDetailsScreen.getStatusText(), transactionDetailsScreen.getFeeText(), 8.0f);
            constraintAligner.alignEnd(transactionDetailsScreen.getFeeText(), 0.0f);
            ThemedConstraintLayout themedConstraintLayout = this.layout;
            // View.post queues the task on the UI thread instead of running it inside this block,
            // so it runs only after the current call returns.
            themedConstraintLayout.post(new TaskDispatcher(15, themedConstraintLayout, transactionDetailsScreen));
        }
        return Unit.INSTANCE;
    }
}
