/*
 * Acts as a one-argument callback with two bodies chosen by switchId. Built from a swap fragment,
 * it launches TransferSubmitCoroutine with the text it receives. Built from a frame layout and a
 * transaction cell, it places that layout inside the cell through the ConstraintAligner it
 * receives. The boolean flag either goes to the coroutine or chooses the side the layout sits on.
 */
package app.dapp.ui;

import android.view.View;
import android.widget.FrameLayout;

import app.ui.chat.TransactionCell;
import app.ui3.BaseFrameLayout;
import app.ui3.ConstraintAligner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewLayoutAction implements Function1 {
    public final Object callback;
    public final Object label;
    public final int switchId;
    /**
     * In case 0 it is passed to the coroutine; in case 1 it chooses between start-side and
     * end-side placement.
     */
    public final boolean serviceAccount;

    public ViewLayoutAction(SwapFragment swapFragment, boolean bl2, TransferDraft transferDraft) {
        this.switchId = 0;
        this.callback = swapFragment;
        this.serviceAccount = bl2;
        this.label = transferDraft;
    }

    public ViewLayoutAction(BaseFrameLayout baseFrameLayout, TransactionCell transactionCell, boolean bl2) {
        this.switchId = 1;
        this.callback = baseFrameLayout;
        this.label = transactionCell;
        this.serviceAccount = bl2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.switchId) {
            case 0: {
                SwapFragment swapFragment = (SwapFragment) this.callback;
                TransferDraft transferDraft = (TransferDraft) this.label;
                String text = (String) object;
                // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when
                // that lifecycle is destroyed; invoke returns at once without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(swapFragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TransferSubmitCoroutine(this.serviceAccount, swapFragment, transferDraft, text));
                return Unit.INSTANCE;
            }
            default: {
                View frameLayout = (FrameLayout) this.callback;
                TransactionCell transactionCell = (TransactionCell) this.label;
                ConstraintAligner aligner = (ConstraintAligner) object;
                aligner.alignBottom(frameLayout, 12.0f);
                View nftMenuView = transactionCell.getNftMenuView();
                // Visibility 0 is View.VISIBLE: a shown NFT menu puts the layout 8 below it,
                // otherwise its top lines up 60 from the detail view's top.
                if (nftMenuView != null && nftMenuView.getVisibility() == 0) {
                    aligner.connectTopToBottom(frameLayout, transactionCell.getNftMenuView(), 8.0f);
                } else {
                    aligner.connectTopToTop(frameLayout, transactionCell.getDetailView(), 60.0f);
                }
                // When true, margins of 70 at the start and 108 at the end with bias 0 pull the
                // layout to the start; when false, margins of 108 and 10 with bias 1 pull it to
                // the end.
                if (this.serviceAccount) {
                    aligner.alignStart(frameLayout, 70.0f);
                    aligner.alignEnd(frameLayout, 108.0f);
                    aligner.setHorizontalBias(frameLayout.getId(), 0.0f);
                } else {
                    aligner.alignStart(frameLayout, 108.0f);
                    aligner.alignEnd(frameLayout, 10.0f);
                    aligner.setHorizontalBias(frameLayout.getId(), 1.0f);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
