/*
 * Adapts a (value, error) reply into the form the wrapped callback expects, with mode choosing the
 * adaptation.
 */
package api;

import activity.AssetLookup;

import app.torrerel.air.walletcore.models.MAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import toggles.Tristate;

import wallet.ErrorCode;

public final class ActivationResultCallback implements Function2 {
   public final Function2 callback;
   public final int mode;

   public ActivationResultCallback(Function2 callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (this.mode) {
         case 0: {
            Function2 target = this.callback;
            MAccount account = (MAccount) first;
            // Mode 0 turns a loaded account into (TRUE, null); any failure throws a
            // java.lang.Error instead of calling the callback.
            if ((ErrorCode) second == null && account != null) {
               target.invoke(Boolean.TRUE, null);
            } else {
               throw new Error();
            }
            break;
         }
         // Mode 1 forwards the string result and the error unchanged.
         case 1:
            this.callback.invoke((String) first, (ErrorCode) second);
            break;
         case 2: {
            Function2 target = this.callback;
            String result = (String) first;
            ErrorCode error = (ErrorCode) second;
            // Mode 2 tolerates a null callback; on failure it also clears AssetLookup.loading
            // before reporting (FALSE, error).
            if (error == null && result != null) {
               if (target != null) {
                  target.invoke(Boolean.TRUE, null);
               }
            } else {
               AssetLookup assetLookup = AssetLookup.INSTANCE;
               AssetLookup.loading = false;
               if (target != null) {
                  target.invoke(Boolean.FALSE, error);
               }
            }
            break;
         }
         default: {
            Function2 target = this.callback;
            float progress = (Float) first;
            Boolean flag = (Boolean) second;
            Tristate state;
            // Other modes compare progress exactly: 0 gives FALSE, 1 gives TRUE, and anything
            // else, such as 0.5 or 0.9999, gives INTERMEDIATE; a null first argument fails on
            // unboxing.
            if (progress == 0.0F) {
               state = Tristate.FALSE;
            } else if (progress == 1.0F) {
               state = Tristate.TRUE;
            } else {
               state = Tristate.INTERMEDIATE;
            }

            if (target != null) {
               target.invoke(state, flag);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
