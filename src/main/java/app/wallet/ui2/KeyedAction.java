/*
 * Pairs a kind with a single string key and runs one small task per kind when invoked. Kinds 0 to
 * 4 remove a saved address, post error, mismatch, network or refresh events through ApiBridge, or
 * show an error message in the current activity. Any other kind loads cached portfolio history
 * from disk. Kind 0 is the Delete action of the removal dialog built in DeferredAction. The
 * default kind returns the parsed response or null, and the others return Unit.
 */
package app.wallet.ui2;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiPortfolioHistoryResponse;

import app.wallet.AccountErrorEvent;
import app.wallet.AccountMismatchEvent;
import app.wallet.AccountsChangedEvent;
import app.wallet.ApiBridge;
import app.wallet.WalletNetworkChangedEvent;
import app.wallet.WalletRefreshEvent;

import activity.ActivityCache;
import activity.AccountRegistry;
import activity.SavedAddressStore;

import app.refs.WeakActivityHolder;

import app.enummap.ActivityRef;

import wallet.ErrorCode;

import app.core2.FileUtils;

import app.text.TextCharsets;
import localization.Strings;

import com.squareup.moshi.JsonAdapter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import functions.Action;

import java.io.File;
import java.lang.ref.Reference;
import java.util.regex.Pattern;

public final class KeyedAction implements Action {

    /**
     * Values 0 to 4 have their own cases; any other value loads the cached portfolio file.
     */
    public final int kind;

    /**
     * Depending on kind this is a saved address, an account id, an error code or a cache key; only
     * the default branch checks it for null.
     */
    public final String key;


    public KeyedAction(int kind, String key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        final String key = this.key;
        switch (kind) {
            case 0:
                SavedAddressStore store = SavedAddressStore.INSTANCE;
                SavedAddressStore.remove(key);
                ApiBridge bridge = ApiBridge.INSTANCE;
                ApiBridge.post(AccountsChangedEvent.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ApiBridge bridge2 = ApiBridge.INSTANCE;
                ApiBridge.post(new AccountErrorEvent(key));
                return Unit.INSTANCE;
            case 2:
                Reference reference = WeakActivityHolder.reference;
                if (reference != null) {
                    ActivityRef activity = (ActivityRef) reference.get();
                    if (activity != null) {
                        if (key != null) {
                            Object obj = null;
                            // Kind 2 finds the message in three steps. A linear search of
                            // ErrorCode.all for a matching code uses that code's message; with no
                            // match the key itself goes through Strings.get; a null key shows
                            // ErrorCode.UNKNOWN. Nothing is shown if no activity is held.
                            for (Object next : ErrorCode.all) {
                                if (((ErrorCode) next).code.equals(key)) {
                                    obj = next;
                                    break;
                                }
                            }
                            ErrorCode error = (ErrorCode) obj;
                            if (error != null) {
                                activity.showError(Strings.get("Error"), error.message());
                                return Unit.INSTANCE;
                            }
                        }
                        String str = key;
                        if (str != null) {
                            activity.showError(Strings.get("Error"), Strings.get(str));
                        } else {
                            ErrorCode error2 = ErrorCode.UNKNOWN;
                            activity.showError(Strings.get("Error"), error2.message());
                        }
                    }
                }
                return Unit.INSTANCE;
            case 3:
                MAccount account = AccountRegistry.current;
                // With no current account the compared id is null, so a null key counts as a match
                // and posts WalletNetworkChangedEvent, while any other key posts
                // AccountMismatchEvent.
                if (!Intrinsics.areEqual(account != null ? account.accountId : null, key)) {
                    ApiBridge bridge3 = ApiBridge.INSTANCE;
                    ApiBridge.post(AccountMismatchEvent.INSTANCE);
                } else {
                    ApiBridge bridge4 = ApiBridge.INSTANCE;
                    ApiBridge.post(WalletNetworkChangedEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 4:
                ApiBridge bridge5 = ApiBridge.INSTANCE;
                ApiBridge.post(new WalletRefreshEvent(key, false));
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(key, "key");
                // Replace characters that are unsafe in a file name
                Pattern pattern = Pattern.compile("[^\\w.\\-]+");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                // Each run of other characters collapses to one underscore: "a/b c" becomes
                // "a_b_c" and "x//y" becomes "x_y". Distinct keys such as "a/b" and "a:b"
                // therefore read the same file.
                String safeKey = pattern.matcher(key).replaceAll("_");
                Intrinsics.checkNotNullExpressionValue(safeKey, "replaceAll(...)");
                File blobsDir = com.facebook.imagepipeline.nativecode.b_2.c;
                if (blobsDir == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blobsDir");
                    throw null;
                }
                // The file name is the sanitized key after "portfolio."; blobsDir must be set
                // first or this throws.
                File file = new File(blobsDir, "portfolio.".concat(safeKey));
                String strIntegrity = null;
                if (file.exists()) {
                    try {
                        strIntegrity = FileUtils.readText(file, TextCharsets.UTF8);
                    } catch (Throwable unused) {
                    }
                }
                if (strIntegrity != null) {
                    try {
                        ActivityCache cache = ActivityCache.INSTANCE;
                        ApiPortfolioHistoryResponse portfolioHistoryRest =
                                (ApiPortfolioHistoryResponse) ((JsonAdapter) ActivityCache.rateLimiter.getValue()).fromJson(strIntegrity);
                        if (portfolioHistoryRest != null) {
                            // The cache entry uses the original key, not the sanitized one.
                            ActivityCache.cacheMap.put(key, portfolioHistoryRest);
                            return portfolioHistoryRest;
                        }
                    } catch (Throwable unused2) {
                    }
                }
                return null;
        }
    }
}
