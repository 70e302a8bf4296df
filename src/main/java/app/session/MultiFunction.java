/*
 * Bundles thirty unrelated one-argument callbacks in one class and picks the behaviour by an
 * integer fixed at construction. Kinds 0 to 28 each have their own case, and any other value falls
 * to the default map-entry formatter. Some cases are pure mappings, such as packet bytes to hex,
 * chain to name, string to first character, or transaction to id. Others set animation targets on
 * a ViewAnimatorBuilder, and the rest write settings into AccountIds.globalStorageProvider or post
 * work to the main thread. Every setting-writing case throws if that storage provider was never
 * assigned.
 */
package app.session;



import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import animators.ViewAnimatorBuilder;
import activity.AccountRegistry;
import app.article.web.KeyValueStorage;
import app.device.connection.ConnectionState;
import app.device.connection.StateNotifier;
import app.torrerel.air.walletcore.models.MAccount;
import app.wallet.ApiBridge;
import app.wallet.WalletUnlockedEvent;
import app.wallet.assets.AssetItem;
import app.wallet.assets.FiatAssetItem;
import chains.Chain;
import app.core2.HexUtils;
import logging.LogCategory;
import logging.Logger2;
import account.AccountIds;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import device.Packet;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Behaviour is picked by kind, fixed at construction. Each case of invoke casts its argument to a
 * different type, so an argument of the wrong type for a kind fails with ClassCastException.
 */
public final class MultiFunction implements kotlin.jvm.functions.Function1, functions.ActionCallback {
    /**
     * Never validated, so a value outside 0 to 28 quietly runs the default case and expects a
     * Map.Entry.
     */
    public final int kind;

    public MultiFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Used as the DataStore corruption handler's producer. It logs the exception and
                // returns a SessionConfigs with every field null, which stands in for the
                // unreadable file.
                androidx.datastore.core.CorruptionException exception = (androidx.datastore.core.CorruptionException) obj;
                Intrinsics.checkNotNullParameter(exception, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception);
                return new com.google.firebase.sessions.settings.SessionConfigs(null, null, null, null, null);
            case 1:
                Packet item = (Packet) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return HexUtils.toHex(item.bytes);
            case 2:
                Resources resources = (Resources) obj;
                Intrinsics.checkNotNullParameter(resources, "resources");
                // Masks uiMode with 48 and compares to 32. For example, uiMode 33 gives 33 & 48 =
                // 32 and returns true, while 17 gives 16 and returns false.
                return Boolean.valueOf((resources.getConfiguration().uiMode & 48) == 32);
            case 3:
                // Returns true for every non-null string; only a null argument fails, at the
                // not-null check.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Boolean.TRUE;
            // The unboxed value below is discarded, but unboxing makes a null argument throw
            // NullPointerException before anything is stored.
            case 4:
                ((Boolean) obj).booleanValue();
                KeyValueStorage keyValueStorage = AccountIds.globalStorageProvider;
                if (keyValueStorage != null) {
                    // Stores the boxed flag exactly as given, so false is kept as false, unlike
                    // case 5.
                    keyValueStorage.put(1, (Boolean) obj, "settings.isScreenRecordWarningDisabled");
                    return Unit.INSTANCE;
                }
                // Reached only when no storage provider is set. This call always throws, so the
                // following throw never runs.
                Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                throw null;
            case 5:
                boolean bool = ((Boolean) obj).booleanValue();
                AccountRegistry accountRegistry = AccountRegistry.INSTANCE;
                String accountId = AccountRegistry.getCurrentAccountId();
                // With no current account, nothing is stored and Unit is still returned.
                if (accountId != null) {
                    KeyValueStorage keyValueStorage2 = AccountIds.globalStorageProvider;
                    if (keyValueStorage2 != null) {
                        // a disabled flag is stored as null
                        Boolean valueOf = bool ? Boolean.TRUE : null;
                        // For account id abc the key is
                        // settings.byAccountId.abc.isAllowSuspiciousActions, so each account keeps
                        // its own flag.
                        String key = "settings.byAccountId." + accountId + ".isAllowSuspiciousActions";
                        keyValueStorage2.put(1, valueOf, key);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 6:
                Chain chain = (Chain) obj;
                Intrinsics.checkNotNullParameter(chain, "it");
                return chain.name();
            case 7:
                // Cases 7, 8, 9, 11, 12, 13 and 14 are identical: they target alpha 1 and
                // translationY 0. A change meant for one of them must be made in each copy
                // separately.
                ViewAnimatorBuilder viewAnimatorBuilder = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder, "$this$viewProperty");
                viewAnimatorBuilder.setAlpha(1.0f);
                viewAnimatorBuilder.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 8:
                ViewAnimatorBuilder viewAnimatorBuilder2 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder2, "$this$viewProperty");
                viewAnimatorBuilder2.setAlpha(1.0f);
                viewAnimatorBuilder2.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 9:
                ViewAnimatorBuilder viewAnimatorBuilder3 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder3, "$this$viewProperty");
                viewAnimatorBuilder3.setAlpha(1.0f);
                viewAnimatorBuilder3.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 10:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // An empty string throws NoSuchElementException instead of yielding an empty
                // result.
                if (str.length() == 0) {
                    throw new NoSuchElementException("Char sequence is empty.");
                }
                // Returns the first character as a one-character string, so "Bob" gives "B".
                return String.valueOf(str.charAt(0));
            case 11:
                ViewAnimatorBuilder viewAnimatorBuilder4 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder4, "$this$viewProperty");
                viewAnimatorBuilder4.setAlpha(1.0f);
                viewAnimatorBuilder4.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 12:
                ViewAnimatorBuilder viewAnimatorBuilder5 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder5, "$this$viewProperty");
                viewAnimatorBuilder5.setAlpha(1.0f);
                viewAnimatorBuilder5.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 13:
                ViewAnimatorBuilder viewAnimatorBuilder6 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder6, "$this$viewProperty");
                viewAnimatorBuilder6.setAlpha(1.0f);
                viewAnimatorBuilder6.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 14:
                ViewAnimatorBuilder viewAnimatorBuilder7 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder7, "$this$viewProperty");
                viewAnimatorBuilder7.setAlpha(1.0f);
                viewAnimatorBuilder7.setTranslationY(0.0f);
                return Unit.INSTANCE;
            case 15:
                FiatAssetItem fiatAssetItem = (FiatAssetItem) obj;
                Intrinsics.checkNotNullParameter(fiatAssetItem, "it");
                // Both asset cases return the item's part field unchanged.
                return fiatAssetItem.part;
            case 16:
                AssetItem assetItem = (AssetItem) obj;
                Intrinsics.checkNotNullParameter(assetItem, "it");
                return assetItem.part;
            case 17:
                ViewAnimatorBuilder viewAnimatorBuilder8 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder8, "$this$viewProperty");
                // Each property gets two values, 0 then 1. Case 18 passes the same pairs in the
                // opposite order, 1 then 0.
                viewAnimatorBuilder8.setAlpha(0.0f, 1.0f);
                viewAnimatorBuilder8.setScaleX(0.0f, 1.0f);
                viewAnimatorBuilder8.setScaleY(0.0f, 1.0f);
                return Unit.INSTANCE;
            case 18:
                ViewAnimatorBuilder viewAnimatorBuilder9 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder9, "$this$viewProperty");
                viewAnimatorBuilder9.setAlpha(1.0f, 0.0f);
                viewAnimatorBuilder9.setScaleX(1.0f, 0.0f);
                viewAnimatorBuilder9.setScaleY(1.0f, 0.0f);
                return Unit.INSTANCE;
            case 19:
                // Only true dispatches the event; false just returns Unit.
                if (((Boolean) obj).booleanValue()) {
                    ApiBridge apiBridge = ApiBridge.INSTANCE;
                    ApiBridge.dispatch(new WalletUnlockedEvent(false));
                }
                return Unit.INSTANCE;
            case 20:
                ConnectionState connection = (ConnectionState) obj;
                Intrinsics.checkNotNullParameter(connection, "it");
                // Posting to the main looper runs the StateNotifier on the main thread, whichever
                // thread delivered the state. Cases 20 and 21 differ only in the second argument,
                // 0 or 1.
                new Handler(Looper.getMainLooper()).post(new StateNotifier(connection, 0));
                return Unit.INSTANCE;
            case 21:
                ConnectionState connection2 = (ConnectionState) obj;
                Intrinsics.checkNotNullParameter(connection2, "it");
                new Handler(Looper.getMainLooper()).post(new StateNotifier(connection2, 1));
                return Unit.INSTANCE;
            case 22:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ByteArrayOutputStream buffer = Logger2.buffer;
                // Logging happens before the write, so the value appears in the log even when the
                // storage lookup below throws.
                Logger2.log(LogCategory.SETTINGS, "animationsRow: isChecked=" + booleanValue);
                KeyValueStorage keyValueStorage3 = AccountIds.globalStorageProvider;
                if (keyValueStorage3 != null) {
                    // A checked row stores animation level 2 and an unchecked row stores 0, so the
                    // integers 1 and 3 are never written here.
                    keyValueStorage3.put(2, Integer.valueOf(booleanValue ? 2 : 0), "settings.animationLevel");
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("globalStorageProvider");
                throw null;
            case 23:
                ViewAnimatorBuilder viewAnimatorBuilder10 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder10, "$this$viewProperty");
                // Cases 23 and 24 set only alpha, to 1 and 0 respectively, and leave translation
                // and scale alone.
                viewAnimatorBuilder10.setAlpha(1.0f);
                return Unit.INSTANCE;
            case 24:
                ViewAnimatorBuilder viewAnimatorBuilder11 = (ViewAnimatorBuilder) obj;
                Intrinsics.checkNotNullParameter(viewAnimatorBuilder11, "$this$viewProperty");
                viewAnimatorBuilder11.setAlpha(0.0f);
                return Unit.INSTANCE;
            case 25:
                MApiTransaction transaction = (MApiTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction, "it");
                MApiTransaction.Swap swap = transaction instanceof MApiTransaction.Swap ? (MApiTransaction.Swap) transaction : null;
                // True only for a Swap whose cex is non-null and which is still pending. For
                // example, a pending Swap without cex gives false, and any non-Swap transaction
                // gives false.
                return Boolean.valueOf((swap == null || swap.cex == null || !transaction.isPending()) ? false : true);
            case 26:
                MApiTransaction transaction2 = (MApiTransaction) obj;
                Intrinsics.checkNotNullParameter(transaction2, "it");
                return transaction2.getId();
            case 27:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                // True for any non-empty string, including one made only of spaces.
                return Boolean.valueOf(str2.length() > 0);
            case 28:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Ignores the string and returns a new empty map on each call, so no two keys
                // share one.
                return new ConcurrentHashMap();
            default:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                // Formats the entry as key:address, so key eth with address addr1 gives eth:addr1.
                // The casts throw unless the key is a String and the value an
                // MAccount.AccountChain.
                return ((String) entry.getKey()) + ":" + ((MAccount.AccountChain) entry.getValue()).address;
        }
    }
}
