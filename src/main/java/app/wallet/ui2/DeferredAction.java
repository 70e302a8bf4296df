/*
 * Bundles unrelated deferred tasks into one Action: an int kind picks a branch in invokeHelper,
 * and four untyped slots carry that branch's arguments, cast to the types it expects. invoke
 * delegates to invokeHelper and rethrows its checked JSONException unchanged. Branches feed each
 * other: the save path of kind 1 builds a kind-2 DeferredAction as the dialog's Save action, and
 * its remove path uses KeyedAction kind 0. Most branches return Unit.INSTANCE; kind 3 returns null
 * and kind 4 returns a new PaymentSheet.
 */
package app.wallet.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.widget.FrameLayout;

import androidx.work.impl.foreground.SystemForegroundService;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import androidx.work.impl.model.WorkSpecKt;

import app.wallet.AccountsChangedEvent;
import app.wallet.ApiBridge;
import app.wallet.TransactionSelectedEvent;
import app.wallet.WalletRefreshEvent;

import app.core2.DialogUtils;

import app.ui.TextWatcherHolder;
import app.ui3.Dismissible;
import app.ui3.ThemedConstraintLayout;

import app.nav.BaseScreenController;
import app.permissions.ViewActionTask;
import app.session.MultiFunction;

import activity.SavedAddressList;
import activity.SavedAddressStore;

import account.AccountIds;

import app.article.web.KeyValueStorage;

import com.squareup.moshi.JsonAdapter;

import chains.Chain;

import events.EventType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import localization.Strings;

import dialog.Dialog2;
import dialog.DialogAction;
import dialog.DialogConfig;

import kotlin.Pair;
import kotlin.Unit;

import collections.MapUtils;

import app.refs.WeakActivityHolder;

import app.enummap.ActivityRef;

import runtime.AnimatorHolder;
import kotlin.jvm.internal.Intrinsics;

import functions.Action;
import functions.ActionCallback;

import app.ui.dialog.MessageDialog;

import payment.PaymentPopup;

import payment.PaymentSheet;

import app.walletconnect.pay.PasscodeCallback;
import app.walletconnect.pay.WalletConnectPayController;

import app.browser.download.BrowserFragment;

import app.list2.ListItem;
import list.ListScreen;
import lists.ListStore;

import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkInternals;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import androidx.work.impl.foreground.ForegroundProcessor;

import androidx.work.ForegroundInfo;

import androidx.work.impl.foreground.SystemForegroundDispatcher;


import text.ArgEncoder;

import text.PasscodeUtils;

import wallet.TokenInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class DeferredAction implements Action {
    /**
     * Selects the branch in invokeHelper. Values 0 to 7 have their own cases; any other value,
     * including the 8 set by the list-item constructor, runs the default branch.
     */
    public final int kind;
    /**
     * The meaning of the four slots depends on kind. invokeHelper reads them under reversed local
     * names (arg1 as obj4, arg2 as obj3, arg3 as obj2, arg4 as obj), so a new kind must match the
     * casts in its case.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    /**
     * Takes the four slots in order and the kind last; the Save action built in case 1 passes
     * (view, input, address, chain name, 2).
     */
    public DeferredAction(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
        this.arg4 = obj4;
    }

    /**
     * Kind 1: the parameters land out of order (address in arg3, chain in arg2, view in arg1,
     * screen reference in arg4) so that they match the casts in case 1.
     */
    public DeferredAction(String address, Chain chain, View view, WeakReference screenRef) {
        this.kind = 1;
        this.arg3 = address;
        this.arg2 = chain;
        this.arg1 = view;
        this.arg4 = screenRef;
    }

    /**
     * Kind 8, handled by the default branch; the item goes to arg4 and the account id to arg3,
     * matching that branch's casts.
     */
    public DeferredAction(AnimatorHolder dialogHolder, ListScreen screen, ListItem item, String accountId) {
        this.kind = 8;
        this.arg1 = dialogHolder;
        this.arg2 = screen;
        this.arg4 = item;
        this.arg3 = accountId;
    }

    @Override
    public final Object invoke() {
        try {
            return invokeHelper();
        } catch (JSONException e) {
            // A JSONException can come from building a JSONObject in case 2; callers get it as
            // itself, not wrapped in a RuntimeException.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the given Throwable as is and never
        // returns; the return type only lets the call site be written as a throw.
        throw (T) thrown;
    }

    private final Object invokeHelper() throws JSONException {
        int i = this.kind;
        String str = null;
        final Object obj = this.arg4;
        final Object obj2 = this.arg3;
        final Object obj3 = this.arg2;
        final Object obj4 = this.arg1;
        switch (i) {
            case 0:
                // Kind 0 hands the event type, a one-entry map from the chain's name to the arg3
                // string, and arg4's text (or null) to the activity in WeakActivityHolder. Nothing
                // happens if that reference is unset or cleared.
                EventType event = (EventType) obj4;
                Chain chain = (Chain) obj3;
                String str2 = (String) obj2;
                CharSequence charSequence = (CharSequence) obj;
                Reference reference = WeakActivityHolder.reference;
                if (reference != null) {
                    ActivityRef activityRef = (ActivityRef) reference.get();
                    if (activityRef != null) {
                        String name = chain.name();
                        Map singletonMap = MapUtils.singletonMap(new Pair(name, str2));
                        if (charSequence != null) {
                            str = charSequence.toString();
                        }
                        activityRef.record(event, singletonMap, str);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                String str3 = (String) obj2;
                Chain chain2 = (Chain) obj3;
                View view = (View) obj4;
                final Reference reference2 = (Reference) obj;
                // Kind 1 toggles the address. When SavedAddressStore.find has no entry it offers a
                // Save dialog with a name field; otherwise it shows a removal confirmation whose
                // Delete runs KeyedAction kind 0.
                if (SavedAddressStore.find(str3, null) == null) {
                    final String name2 = chain2.name();
                    BaseScreenController screen = (BaseScreenController) reference2.get();
                    // On the save path the screen must still be reachable; a cleared reference
                    // throws here, while the remove path below simply skips.
                    Intrinsics.checkNotNull(screen);
                    Context screenContext = screen.context;
                    SecondaryBackgroundEditText nameInput = new SecondaryBackgroundEditText(screenContext, null, false, 1);
                    nameInput.setSingleLine();
                    nameInput.setPadding(DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8));
                    nameInput.applyTint();
                    nameInput.setHint(Strings.get("Name"));
                    FrameLayout layout = new FrameLayout(screenContext);
                    layout.setPadding(DensityUtils.dpToPx(24), 0, DensityUtils.dpToPx(24), 0);
                    layout.addView(nameInput, new ViewGroup.LayoutParams(-1, -2));
                    // The Save action is a kind-2 DeferredAction holding the view, the input, the
                    // address and the chain name, so the saving itself runs in case 2 when the
                    // button is pressed.
                    Dialog2 saveDialog = new Dialog2(layout,
                            new DialogConfig(Strings.get("Save Address"),
                                    Strings.get("You can save this address for quick access while sending."),
                                    new DialogAction(Strings.get("Save"), new DeferredAction(view, nameInput, str3, name2, 2)), null, 44));
                    // The button is set up only when show reports success. Save starts disabled
                    // and at half opacity. A TextWatcherHolder built with the dialog is attached
                    // to the input, and the input and watcher are handed to the dismiss callback.
                    if (saveDialog.show(screen)) {
                        View saveButton = saveDialog.primaryButton;
                        if (saveButton != null) {
                            saveButton.setEnabled(false);
                        }
                        if (saveButton != null) {
                            saveButton.setAlpha(0.5f);
                        }
                        TextWatcherHolder watcher = new TextWatcherHolder(1, saveDialog);
                        nameInput.addTextChangedListener(watcher);
                        saveDialog.onDismiss = new ViewActionTask(13, nameInput, watcher);
                    }
                } else {
                    BaseScreenController screen2 = (BaseScreenController) reference2.get();
                    if (screen2 != null) {
                        DialogUtils.createDialog(screen2, Strings.get("Remove from Saved"), Strings.get("Are you sure you want to remove this address from your saved ones?"), Strings.get("Delete"), new KeyedAction(0, str3), Strings.get("Cancel"), null, false);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                View view2 = (View) obj4;
                final SecondaryBackgroundEditText input = (SecondaryBackgroundEditText) obj3;
                String str4 = (String) obj2;
                String chainName = (String) obj;
                // Kind 2 trims the entered name; an empty or blank name stores nothing and posts
                // no event.
                ViewExtensionsKt.hideKeyboard(view2);
                String name3 = PasscodeUtils.trim(String.valueOf(input.getText())).toString();
                if (name3.length() > 0) {
                    SavedAddressStore store = SavedAddressStore.INSTANCE;
                    MSavedAddress mSavedAddress = new MSavedAddress(str4, name3, chainName, null, null);
                    // Without a current list nothing is stored, but AccountsChangedEvent is still
                    // posted below.
                    SavedAddressList savedAddressList = SavedAddressStore.current;
                    if (savedAddressList != null) {
                        List addresses = savedAddressList.addresses;
                        addresses.add(mSavedAddress);
                        savedAddressList.addresses = addresses;
                        KeyValueStorage storage = AccountIds.INSTANCE;
                        String str5 = savedAddressList.accountKey;
                        // Every save serializes the whole list again: each address becomes a
                        // JSONObject through its Moshi adapter, and the array goes to
                        // AccountIds.save under the list's account key.
                        JSONArray jsonArray = new JSONArray();
                        for (MSavedAddress mSavedAddress2 : (List<MSavedAddress>) savedAddressList.addresses) {
                            // Throws NullPointerException if the list holds a null entry.
                            mSavedAddress2.getClass();
                            JsonAdapter adapter = ApiBridge.moshi().adapter(MSavedAddress.class);
                            jsonArray.put(new JSONObject(adapter.toJson(mSavedAddress2)));
                        }
                        AccountIds.save(str5, jsonArray);
                    }
                    ApiBridge bridge = ApiBridge.INSTANCE;
                    ApiBridge.post(AccountsChangedEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 3:
                WorkForegroundUpdater foregroundTask = (WorkForegroundUpdater) obj4;
                UUID uuid = (UUID) obj3;
                ForegroundInfo foregroundInfo = (ForegroundInfo) obj2;
                Context context = (Context) obj;
                String string = uuid.toString();
                WorkSpec workSpec = WorkInternals.workSpecDao(foregroundTask).getWorkSpec(string);
                // Kind 3 needs the work to still have a stored spec that is not finished;
                // otherwise it throws before anything moves to the foreground.
                if (workSpec == null || ArgEncoder.isFinished(workSpec.state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                ForegroundProcessor processor = WorkInternals.foregroundProcessor(foregroundTask);
                // The processor moves the work to the foreground under its own lock.
                processor.startForeground(string, foregroundInfo);
                // After that, a second ACTION_NOTIFY intent carries the
                // notification, its id, the service type and the work id with its generation.
                WorkGenerationalId idOf = WorkSpecKt.generationalId(workSpec);
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_NOTIFY");
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.getNotificationId());
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.getForegroundServiceType());
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.getNotification());
                intent.putExtra("KEY_WORKSPEC_ID", idOf.getWorkSpecId());
                intent.putExtra("KEY_GENERATION", idOf.getGeneration());
                // Once the service has been started this kind returns null rather than Unit.
                context.startService(intent);
                return null;
            case 4:
                WalletConnectPayController walletConnectPayController = (WalletConnectPayController) obj4;
                ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete apiUpdate$ApiUpdateWalletConnectPayPaymentComplete = (ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete) obj3;
                WcPayAmount wcPayAmount = (WcPayAmount) obj2;
                TokenInfo tokenInfo = (TokenInfo) obj;
                // Kind 4 returns the sheet instead of Unit. It is built from the controller's
                // navigator, the completed payment's merchant, the amount and the token.
                return new PaymentSheet(walletConnectPayController.navigator, apiUpdate$ApiUpdateWalletConnectPayPaymentComplete.merchant, false, wcPayAmount, tokenInfo);
            case 5:
                MessageDialog messageDialog = (MessageDialog) obj4;
                MApiTransaction transaction = (MApiTransaction) obj3;
                String str8 = (String) obj2;
                String str9 = (String) obj;
                // Kind 5 posts a TransactionSelectedEvent only for a selectable dialog with both a
                // transaction and a non-null arg3 string. The callback, if set, gets arg4's string
                // either way.
                if (messageDialog.selectable && transaction != null && str8 != null) {
                    ApiBridge bridge2 = ApiBridge.INSTANCE;
                    ApiBridge.post(new TransactionSelectedEvent(str8, transaction));
                }
                ActionCallback actionCallback = messageDialog.callback;
                if (actionCallback != null) {
                    actionCallback.invoke(str9);
                }
                return Unit.INSTANCE;
            case 6:
                AnimatorHolder animatorHolder = (AnimatorHolder) obj4;
                String id = ((MAccount) obj3).accountId;
                ApiUpdate.ApiUpdateWalletConnectPayOptionSelection apiUpdate$ApiUpdateWalletConnectPayOptionSelection = (ApiUpdate.ApiUpdateWalletConnectPayOptionSelection) obj2;
                final PaymentPopup paymentPopup = (PaymentPopup) obj;
                // Kind 6 needs the popup in the AnimatorHolder to be set already, or an
                // UninitializedPropertyAccessException is thrown; the popup is dismissed before
                // anything else.
                Dismissible dismissible = (Dismissible) animatorHolder.value;
                if (dismissible != null) {
                    dismissible.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("popup");
                    throw null;
                }
                // Picking the account already named in the selection update ends here; only a
                // different account triggers the request.
                if (Intrinsics.areEqual(id, apiUpdate$ApiUpdateWalletConnectPayOptionSelection.accountId)) {
                    return Unit.INSTANCE;
                }
                // Order matters: the panel's whole subtree is disabled first, then the panel
                // itself and the panelLayout subtree are re-enabled. Other views under the panel
                // stay disabled while busy.
                paymentPopup.setBusy(true);
                paymentPopup.getPanel().disableRecursively();
                paymentPopup.getPanel().setEnabled(true);
                ThemedConstraintLayout themedConstraintLayout = paymentPopup.panelLayout;
                if (themedConstraintLayout != null) {
                    themedConstraintLayout.enableRecursively();
                }
                ApiBridge bridge3 = ApiBridge.INSTANCE;
                // The request goes out for the newly chosen account id.
                ApiBridge.request(id, new MultiFunction(19));
                return Unit.INSTANCE;
            case 7:
                BrowserFragment browserFragment = (BrowserFragment) obj4;
                PermissionRequest permissionRequest = (PermissionRequest) obj3;
                String str10 = (String) obj2;
                LinkedHashSet linkedHashSet = (LinkedHashSet) obj;
                // Kind 7 forwards the permission request to the fragment together with a
                // PasscodeCallback carrying the fragment, the arg3 string, the set and the
                // request.
                browserFragment.handlePermissionRequest(permissionRequest, new PasscodeCallback(browserFragment, str10, linkedHashSet, permissionRequest, 2));
                return Unit.INSTANCE;
            default:
                AnimatorHolder animatorHolder2 = (AnimatorHolder) obj4;
                ListScreen accountAwareListController = (ListScreen) obj3;
                String str11 = (String) obj2;
                ListItem listItem = (ListItem) obj;
                // The default branch (kind 8) needs the dialog in the holder to be set, or an
                // UninitializedPropertyAccessException is thrown. It dismisses the dialog, deletes
                // the item by id from the screen's lazily created ListStore, then posts a
                // WalletRefreshEvent for the arg3 id.
                Dialog2 dialog2 = (Dialog2) animatorHolder2.value;
                if (dialog2 != null) {
                    dialog2.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                ((ListStore) accountAwareListController.storeLazy.getValue()).delete(listItem.id);
                ApiBridge bridge4 = ApiBridge.INSTANCE;
                ApiBridge.post(new WalletRefreshEvent(str11, false));
                return Unit.INSTANCE;
        }
    }
}
