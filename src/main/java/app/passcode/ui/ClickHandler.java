/*
 * Handles a tap on one passcode keypad key, with kind choosing whether it is the delete key, the
 * special key or a digit key. Every path first fires a light haptic on the owner fragment. It then
 * acts on the PasscodeView that holder.target points to, but only when that target is set and both
 * its input and transition locks are inactive. Delete removes the last entered character, or
 * offers wallet removal when nothing is entered on an unlock screen. The special key calls
 * onSecondaryAction. A digit appends the owner's number and submits once the passcode reaches
 * passcodeLength.
 */
package app.passcode.ui;

import android.view.View;

import app.animation2.WalletRemovalCallback;
import app.core2.DialogUtils;
import app.core2.ScreenState;
import app.display.TextFormatUtils;
import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.HapticType;

import localization.Strings;

import app.passcode.PasscodeModel;

import text.PasscodeUtils;

import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {

   // 0: delete key, 1: special key, otherwise: digit key
   public final int kind;
   /**
    * The target is read at tap time rather than stored here, so a null target makes the tap
    * produce only the haptic.
    */
   public final ActionHolder holder;
   public final PasscodeFragment owner;


   public ClickHandler(PasscodeFragment owner, ActionHolder holder, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      HapticType haptic = HapticType.LIGHT_TAP;
      PasscodeFragment button;
      ActionHolder actionHolder;
      int digit;
      ActionTarget target;
      switch(this.kind) {
      case 0:
         button = this.owner;
         FontLoader.performHaptic(button, haptic);
         actionHolder = this.holder;
         target = actionHolder.target;
         if(target != null) {
            PasscodeView screen = (PasscodeView)target;
            PasscodeModel model = screen.model;
            // While either lock is active, delete does nothing beyond the haptic already fired.
            if(!screen.inputLock.active && !screen.transitionLock.active) {
               // Delete on an empty passcode does not edit the model; it can only open the removal
               // dialog below.
               if(model.getPasscode().length() == 0) {
                  ScreenState screenState = screen.screenState;
                  DefaultHeader header;
                  if(screenState instanceof DefaultHeader) {
                     header = (DefaultHeader)screenState;
                  } else {
                     header = null;
                  }

                  // The dialog appears only when the header is a DefaultHeader marked as an unlock
                  // screen and a delegate exists; otherwise the tap has no further effect.
                  if(header != null && header.isUnlockScreen) {
                     PasscodeDelegate delegate = screen.delegate;
                     if(delegate != null) {
                        PasscodeConfirmScreen confirmScreen = (PasscodeConfirmScreen)delegate;
                        String title = Strings.translate("Remove Wallet");
                        CharSequence message = TextFormatUtils.applyBoldMarkdown(Strings.translate("$logout_all_wallets_warning") + " " + Strings.translate("$all_secret_words_backup_reminder"));
                        String confirmText = Strings.translate("Remove");
                        // The callback is built around the confirm screen and passed to the dialog
                        // right after the Remove button text.
                        WalletRemovalCallback callback = new WalletRemovalCallback(confirmScreen, 4);
                        String cancelText = Strings.translate("Cancel");
                        DialogUtils.createDialog(confirmScreen, title, message, confirmText, (Function0) callback, cancelText, null, false);
                        return;
                     }
                  }
               } else {
                  // Drops one trailing character, so "123" becomes "12", and the form is told
                  // whether anything remains.
                  model.setPasscode(PasscodeUtils.dropLast(1, model.getPasscode()));
                  boolean empty;
                  if(model.getPasscode().length() == 0) {
                     empty = true;
                  } else {
                     empty = false;
                  }

                  screen.form.setEmpty(empty);
               }
            }
         }

         return;
      case 1:
         button = this.owner;
         FontLoader.performHaptic(button, haptic);
         actionHolder = this.holder;
         target = actionHolder.target;
         if(target != null) {
            PasscodeView screen = (PasscodeView)target;
            if(!screen.inputLock.active && !screen.transitionLock.active) {
               screen.onSecondaryAction();
            }
         }

         return;
      default:
         button = this.owner;
         FontLoader.performHaptic(button, haptic);
         // A null number means this key carries no digit, so nothing is appended even though the
         // haptic has already fired.
         Number num = button.getNum();
         if(num != null) {
            digit = num.intValue();
            actionHolder = this.holder;
            target = actionHolder.target;
            if(target != null) {
               PasscodeView screen = (PasscodeView)target;
               PasscodeModel model = screen.model;
               if(!screen.inputLock.active && !screen.transitionLock.active) {
                  // The listener is notified before the digit is added, so it runs even when this
                  // digit triggers submission.
                  Function0 inputListener = screen.inputListener;
                  if(inputListener != null) {
                     inputListener.invoke();
                  }

                  StringBuilder builder = new StringBuilder();
                  builder.append(model.getPasscode());
                  // The int is appended as decimal text, so "12" plus 3 gives "123".
                  builder.append(digit);
                  model.setPasscode(builder.toString());
                  boolean empty;
                  if(model.getPasscode().length() == 0) {
                     empty = true;
                  } else {
                     empty = false;
                  }

                  screen.form.setEmpty(empty);
                  // With a passcodeLength of 4, the fourth digit submits; the model is not cleared
                  // here.
                  if(model.getPasscode().length() >= screen.passcodeLength) {
                     screen.submitPasscode(model.getPasscode());
                  }
               }
            }
         }
      }
   }
}
