/*
 * Serves a PaymentPopup either as a layout step or as the option-selected handler. On selection it
 * starts a WalletTaskCoroutine in the activity's lifecycle scope with the pending promise id and
 * option id, then dismisses the top navigation.
 */
package payment;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.nav.DismissAnimation;

import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.nav.NavigationActivity;


import app.permissions.WalletTaskCoroutine;

import app.ui3.ConstraintAligner;

public final class PayOptionAction implements Function1 {
   // 0: pins the content view to all edges; otherwise submits the chosen payment option
   public final int kind;
   public final PaymentPopup host;

   public PayOptionAction(PaymentPopup host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
      case 0: {
         ConstraintAligner aligner = (ConstraintAligner) arg;
         ConstraintAligner.alignAllEdges(aligner, this.host.contentView);
         return Unit.INSTANCE;
      }
      default: {
         WcPayPaymentOption option = (WcPayPaymentOption) arg;
         String optionId = option.getId();
         PaymentPopup holder = this.host;
         ApiUpdate.ApiUpdateWalletConnectPayOptionSelection selection = holder.selection;
         // Without a pending selection carrying a promiseId, nothing happens and the popup stays
         // open.
         if (selection != null) {
            String selectionId = selection.promiseId;
            if (selectionId != null) {
               // submitting is set before the launch, even when no activity is found.
               holder.submitting = true;
               NavigationActivity activity = holder.getActivity();
               if (activity != null) {
                  // The task is tied to the activity's lifecycle scope, so it is cancelled if that
                  // lifecycle is destroyed.
                  BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletTaskCoroutine(selectionId, optionId, holder, null, 5));
               }

               // The activity is read again for the dismissal, which runs right after the launch
               // without waiting for the task.
               activity = holder.getActivity();
               if (activity != null) {
                  activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
               }
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
