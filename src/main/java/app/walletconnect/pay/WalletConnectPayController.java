/*
 * Drives the WalletConnect Pay flow on the activity: onPayUpdate receives updates from the wallet
 * core and turns each into UI work or a signing request. UI steps are deferred with
 * runWhenHostReady, and the screen presented for a step is tracked through pendingControllerRef so
 * a later close or dismissController can remove it. loadingClosed links a loading update to the
 * option selection that follows: when the payer left the loading picker, that selection is
 * canceled rather than shown. resolveAmount turns the chosen option or the payment info into a
 * token and an amount, and reportFailure logs a failure and resets a passcode screen.
 */
package app.walletconnect.pay;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.ui.signing.Amount;
import androidx.lifecycle.LifecycleOwnerKt;
import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.WcPayPaymentInfo;
import app.torrerel.air.walletcore.moshi.WcPayPaymentOption;
import app.wallet.ApiBridge;
import app.wallet.PayUpdateListener;
import app.session.ActionRunnable;
import app.core.ResultUtils;
import currency.Currency2;
import java.io.ByteArrayOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import logging.LogCategory;
import logging.Logger2;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.DismissAnimation;
import app.nav.PresentAnimation;
import app.passcode.PasscodeConfirmScreen;
import app.payoptions.PaymentOptionsScreen;
import kotlinx.coroutines.BuildersKt;
import activity.AssetLookup;
import app.camera.LogFormatter;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import wallet.ErrorCode;
import wallet.TokenInfo;
import accountpopup.ActionLambda;

public final class WalletConnectPayController implements PayUpdateListener {
   public static WeakReference instanceRef;
   public final NavigationActivity navigator;
   /**
    * Weak reference to the navigation presented by pushController. It is cleared whenever it is
    * taken for closing, so each presented controller is dismissed through it at most once.
    */
   public WeakReference pendingControllerRef;
   public TokenInfo token;
   public WcPayAmount amount;
   public WeakReference previousControllerRef;
   /** Whether the payer closed the payment's loading picker before its options came: they are canceled, not shown. */
   public boolean loadingClosed;

   public WalletConnectPayController(NavigationActivity navigator) {
      this.navigator = navigator;
   }

   /**
    * Tries the selected option first. Its amount string is parsed as a BigInteger; a parse error
    * becomes a Result.Failure and is treated as missing, so the payment info is tried next. The
    * option's slug, when present, looks up the token. From the info, a known currency's symbol is
    * used with the flag false, otherwise the asset symbol with true, and no token is attached.
    * Returns null when neither source yields a number, for example an option amount of "abc" and
    * no info.
    */
   public static PaymentSummary resolveAmount(WcPayPaymentOption option, WcPayPaymentInfo info) {
      if (option != null) {
         Object parsed;
         try {
            parsed = new BigInteger(option.getAmountValue());
         } catch (Throwable error) {
            parsed = ResultUtils.fromThrowable(error);
         }

         BigInteger value = (BigInteger)(parsed instanceof Result.Failure ? null : parsed);
         if (value != null) {
            TokenInfo tokenInfo;
            if (option.getSlug() != null) {
               tokenInfo = AssetLookup.find(option.getSlug(), false);
            } else {
               tokenInfo = null;
            }

            return new PaymentSummary(tokenInfo, new Amount(value, option.getDisplay().getDecimals(), option.getDisplay().getAssetSymbol(), true));
         }
      }

      if (info != null) {
         WcPayAmount payAmount = info.getAmount();
         if (payAmount != null) {
            Object parsed;
            try {
               parsed = new BigInteger(payAmount.getValue());
            } catch (Throwable error) {
               parsed = ResultUtils.fromThrowable(error);
            }

            BigInteger value = (BigInteger)(parsed instanceof Result.Failure ? null : parsed);
            if (value != null) {
               Currency2 currency = payAmount.resolveCurrency();
               Amount total;
               if (currency != null) {
                  total = new Amount(value, payAmount.getDisplay().getDecimals(), currency.symbol(), false);
               } else {
                  total = new Amount(value, payAmount.getDisplay().getDecimals(), payAmount.getDisplay().getAssetSymbol(), true);
               }

               return new PaymentSummary((TokenInfo)null, total);
            }
         }
      }

      return null;
   }

   /**
    * Logs the step name and the exception message under WALLET_PAY, then resets the passcode and
    * reports UNKNOWN to the screen whatever the exception was.
    */
   public static final void reportFailure(WalletConnectPayController controller, String action, Exception error, PasscodeConfirmScreen screen) {
      ByteArrayOutputStream buffer = Logger2.buffer;
      StringBuilder builder = LogFormatter.startMessage("WalletConnectPay ", action, " failed: ");
      builder.append(error.getMessage());
      String message = builder.toString();
      Logger2.log(LogCategory.WALLET_PAY, message);
      ErrorCode code = ErrorCode.UNKNOWN;
      screen.resetPasscode();
      screen.onFailure(code);
   }

   /**
    * Option selection, data collection and completion touch the UI, so they wait for the app to be
    * ready. Sign-transaction, sign-data and processing updates go through ApiBridge.sign to their
    * screens, with the callback's last argument (0, 1, 2) telling them apart. The loading shows in a picker,
    * which the close of the loading closes, as the data page closes once its data are given.
    */
   @Override
   public final void onPayUpdate(ApiUpdate update) {
      NavigationActivity activity;
      if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayOptionSelection && this.loadingClosed) {
         // The options' promise is the first id of the payment that the payer left while it loaded: it is canceled.
         this.loadingClosed = false;
         launchTask(((ApiUpdate.ApiUpdateWalletConnectPayOptionSelection) update).promiseId);
         return;
      }
      if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayOptionSelection) {
         activity = this.navigator;
         activity.runWhenHostReady(new WalletConnectPayHandler(update, this));
      } else if (update instanceof ApiUpdate.ApiUpdateWalletConnectPaySignTransaction) {
         ApiBridge bridge = ApiBridge.INSTANCE;
         ApiBridge.sign(((ApiUpdate.ApiUpdateWalletConnectPaySignTransaction)update).accountId, new ToggleCallback(this, update, 0));
      } else if (update instanceof ApiUpdate.ApiUpdateWalletConnectPaySignData) {
         ApiBridge bridge = ApiBridge.INSTANCE;
         ApiBridge.sign(((ApiUpdate.ApiUpdateWalletConnectPaySignData)update).accountId, new ToggleCallback(this, update, 1));
      } else if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayDataCollection) {
         activity = this.navigator;
         activity.runWhenHostReady(new WalletConnectPayHandler(this, update, 2));
      } else if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayProcessing) {
         ApiBridge bridge = ApiBridge.INSTANCE;
         ApiBridge.sign(((ApiUpdate.ApiUpdateWalletConnectPayProcessing)update).accountId, new ToggleCallback(this, update, 2));
      } else if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete) {
         activity = this.navigator;
         activity.runWhenHostReady(new WalletConnectPayHandler(this, update, 3));
      }
      if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayLoading) {
         // The payment is being fetched: its picker shows, loading, until the SDK closes the loading.
         this.navigator.runWhenHostReady(() -> {
            // Resetting the flag here stops one left from an earlier payment from canceling this
            // payment's options.
            this.loadingClosed = false;
            PaymentOptionsScreen loading = new PaymentOptionsScreen(this.navigator, null);
            loading.setLoading(true);
            pushController(loading);
            return kotlin.Unit.INSTANCE;
         });
      } else if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayCloseLoading || update instanceof ApiUpdate.ApiUpdateWalletConnectPayDataCollectionComplete) {
         // The loading picker, or the data page once the payer's data are given, closes.
         this.navigator.runWhenHostReady(() -> {
            // The reference is read and cleared together, so a second close finds nothing and
            // dismisses nothing.
            NavigationController controller = this.pendingControllerRef != null ? (NavigationController) this.pendingControllerRef.get() : null;
            this.pendingControllerRef = null;
            if (update instanceof ApiUpdate.ApiUpdateWalletConnectPayCloseLoading) {
               // The loading picker already gone or going (Back): the payer closed the payment while it loaded.
               this.loadingClosed = controller == null || controller.isDismissing();
            }
            if (controller != null) {
               controller.dismiss();
            }
            return kotlin.Unit.INSTANCE;
         });
      }
   }

   /**
    * Starts WalletConnectPayCoroutine (variant 0) with the given value in the activity's lifecycle
    * scope, so the coroutine is canceled if the activity is destroyed.
    */
   public final void launchTask(String value) {
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.navigator), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletConnectPayCoroutine(value, 0));
   }

   /**
    * Wraps the screen in a new NavigationController, keeps it weakly so later steps can close it
    * without holding it in memory, and presents it. Any controller tracked before is forgotten,
    * not dismissed.
    */
   public final void pushController(BaseScreenController screen) {
      NavigationActivity activity = this.navigator;
      NavigationController controller = new NavigationController(activity);
      controller.setRoot(screen);
      this.pendingControllerRef = new WeakReference(controller);
      activity.presentNavigation(controller, PresentAnimation.DEFAULT, true, null);
   }

   /**
    * Clears the tracked controller first. If that controller is the top navigation, it is animated
    * out and the action built from onDismissed is passed as the completion. Otherwise it is
    * removed, if present, and the action runs at once, which also happens when nothing is tracked.
    */
   public final void dismissController(Function0 onDismissed) {
      Reference reference = this.pendingControllerRef;
      NavigationController controller;
      if (reference != null) {
         controller = (NavigationController)reference.get();
      } else {
         controller = null;
      }

      this.pendingControllerRef = null;
      ActionLambda dismissAction = new ActionLambda(5, onDismissed, this);
      NavigationActivity activity = this.navigator;
      if (controller != null && activity.getTopNavigation() == controller) {
         activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, new ActionRunnable(17, dismissAction));
      } else {
         if (controller != null) {
            activity.removeNavigation(controller);
         }

         dismissAction.invoke();
      }
   }
}
