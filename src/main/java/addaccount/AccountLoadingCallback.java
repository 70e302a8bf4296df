/*
 * Handles four kinds of two-argument callback in one class, picked by the variant given at
 * construction. Variant 0 takes a string array and an RpcError for the add-account screen, then
 * opens a wallet directly or goes through a passcode screen first. Variant 1 turns a JSON array
 * string into MAccount objects for a callback. Variant 2 compares two TokenBalance values for
 * sorting. The default applies an MRpcResetResult to an RpcChainScreen. The target and flag are
 * read differently in each branch, and every thrown error leaves invoke through sneakyThrow.
 */
package addaccount;

import android.content.Context;

import app.torrerel.air.walletcore.models.BalanceParser;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MRpcResetResult;

import activity.AssetLookup;

import app.wallet.RpcError;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.article.web.KeyValueStorage;

import localization.Strings;

import chain.Chain;

import app.wallet.open.WalletOpenFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.passcode.DefaultHeader;
import app.passcode.PasscodeConfirmScreen;

import app.selmeza.RpcChainScreen;

import account.AccountIds;

import transactions.TransactionsScreen;

import wallet.AccountType;
import wallet.ErrorCode;
import wallet.TokenBalance;
import wallet.TokenInfo;

import kotlin.jvm.internal.Ref;

public final class AccountLoadingCallback implements kotlin.jvm.functions.Function2 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own cases, and any other value takes the
     * RpcChainScreen branch.
     */
    public final int variant;
    /**
     * Cast per branch to AddAccountOptionsScreen, Function2, LinkedHashMap or RpcChainScreen, so a
     * target of the wrong type fails with ClassCastException inside invoke.
     */
    public final Object target;
    /**
     * In branch 0 it picks "vault" over "daily". In branch 1 it leaves createdAt null. In branch 2
     * it skips the supported-token step. In the default branch it becomes the screen's itemHidden.
     */
    public final boolean flag;

    public AccountLoadingCallback(int row, Object vault, boolean daysPerMonth) {
        this.variant = row;
        this.target = vault;
        this.flag = daysPerMonth;
    }

    @Override
    public final Object invoke(Object context, Object timeMillis) {
        try {
            int row = this.variant;
            kotlin.Unit dpToPx1 = Unit.INSTANCE;
            switch (row) {
                case 0:
                    {
                        AddAccountOptionsScreen container = (AddAccountOptionsScreen) this.target;
                        String[] passcode = (String[]) context;
                        RpcError funcNameBytes = (RpcError) timeMillis;
                        // A non-null array counts as success. When it is null, the RpcError's code
                        // is reported, or null if there was no RpcError.
                        if (passcode != null) {
                            String durationMillis2 = this.flag ? "vault" : "daily";
                            // The overlay is hidden on both paths, before navigating or reporting
                            // the failure.
                            container.hideLoadingOverlay(false);
                            KeyValueStorage supportedFont = AccountIds.INSTANCE;
                            // With no passcode set, the flow goes straight to WalletOpenFragment.
                            // Otherwise the passcode screen is shown first, and its
                            // TransactionsScreen callback carries the array and mode.
                            if (!AccountIds.isPasscodeSet()) {
                                Context windowCtx = container.getContext();
                                Chain network = container.network;
                                AddAccountOptionsScreen.navigateForward(container, new WalletOpenFragment(windowCtx,
                                        network, passcode, false, true, null, durationMillis2));
                            } else {
                                // The holder lets the callback reach the PasscodeConfirmScreen it
                                // is passed into, because the screen can only be stored after it
                                // is built.
                                Ref.ObjectRef holder = new Ref.ObjectRef();
                                Context windowCtx = container.getContext();
                                Object strings = Strings.INSTANCE;
                                String title = Strings.localize("Enter Passcode");
                                String confirmText = Strings.localize("Create New Wallet");
                                DefaultHeader windowHeader = new DefaultHeader(title, "", confirmText,
                                        null, true, 752);
                                TransactionsScreen callback = new TransactionsScreen(container, passcode, durationMillis2, holder, 1);
                                PasscodeConfirmScreen view = new PasscodeConfirmScreen(windowCtx, windowHeader, callback, false, null, 56);
                                // Stored before navigation, so the callback can find the screen
                                // whenever it runs.
                                holder.element = view;
                                AddAccountOptionsScreen.navigateForward(container, view);
                            }
                        } else {
                            container.hideLoadingOverlay(false);
                            container.onFailure(funcNameBytes != null ? funcNameBytes.code : null);
                        }

                        return dpToPx1;
                    }
                case 1:
                    {
                        kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.target;
                        String dpToPx2 = (String) context;
                        ErrorCode error = (ErrorCode) timeMillis;
                        // A non-null error is forwarded as it is, even when a string also arrived.
                        // If both are null, the callback gets (null, null) through the else path.
                        if (error == null && dpToPx2 != null) {
                            // Malformed JSON throws JSONException here, and the catch below
                            // rethrows it.
                            JSONArray enteredKey1 = new JSONArray(dpToPx2);
                            // An empty array is not passed on as an empty list. It ends in
                            // callback(null, ErrorCode.UNKNOWN) at the line after this block.
                            if (enteredKey1.length() != 0) {
                                // One creation time shared by all parsed accounts
                                Long createdAt = this.flag ? null : Long.valueOf(System.currentTimeMillis());
                                kotlin.ranges.IntRange roundScale1 = RangesKt.until(0, enteredKey1.length());
                                // Only sets the starting capacity of the list, which still grows
                                // as accounts are added.
                                int capacity = CollectionsKt.collectionSizeOrDefault(roundScale1, 10);
                                ArrayList accounts = new ArrayList<>(capacity);
                                Iterator iterator = roundScale1.iterator();
                                while (true) {
                                    kotlin.collections.IntIterator rangeIterator = (kotlin.collections.IntIterator) iterator;
                                    if (!rangeIterator.hasNext()) {
                                        break;
                                    }
                                    JSONObject baseCurrency = enteredKey1.getJSONObject(rangeIterator.nextInt());
                                    // A missing accountId becomes an empty string rather than an
                                    // error.
                                    String name = baseCurrency.optString("accountId", "");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                                    LinkedHashMap balances = BalanceParser.parse(baseCurrency.optJSONObject("byChain"));
                                    AccountType source = AccountType.MNEMONIC;
                                    // Each parsed account is built as AccountType.MNEMONIC, with
                                    // the same fixed values for the other arguments.
                                    accounts.add(new MAccount(name, balances, "", source, createdAt, false,
                                            null));
                                }
                                // The early return keeps the ErrorCode.UNKNOWN call below from
                                // also running.
                                callback.invoke(accounts, null);
                                return dpToPx1;
                            }
                            callback.invoke(null, ErrorCode.UNKNOWN);
                        } else {
                            callback.invoke(null, error);
                        }
                        return dpToPx1;
                    }
                case 2:
                    {
                        // Token ordering: explicit order map first, then value, then the supported-token list, then name
                        LinkedHashMap ledgerAddresses = (LinkedHashMap) this.target;
                        TokenBalance tokenA = (TokenBalance) context;
                        TokenBalance tokenB = (TokenBalance) timeMillis;
                        String tokenSymbolA = tokenA.token;
                        // A null symbol becomes "" only for the order-map lookup. The indexOf
                        // calls further down use the raw, possibly null, symbols.
                        String creationDate = tokenSymbolA == null ? "" : tokenSymbolA;
                        String tokenSymbolB = tokenB.token;
                        String showAdvanced = tokenSymbolB == null ? "" : tokenSymbolB;
                        Integer pinShareLayout = (Integer) ledgerAddresses.get(creationDate);
                        Integer orderB = (Integer) ledgerAddresses.get(showAdvanced);
                        int result = 1;
                        if (pinShareLayout != null && orderB != null) {
                            result = kotlin.jvm.internal.Intrinsics.compare(pinShareLayout, orderB);
                        } else if (pinShareLayout == null) {
                            if (orderB == null) {
                                double scale1;
                                // The value falls back from toBaseCurrency to toUsdBaseCurrency
                                // and then to 0.0. The same fallback is applied to B just below.
                                Double rateA = tokenA.toBaseCurrency;
                                if (rateA != null) {
                                    scale1 = rateA;
                                } else {
                                    Double usdRateA = tokenA.toUsdBaseCurrency;
                                    if (usdRateA != null) {
                                        scale1 = usdRateA;
                                    } else {
                                        scale1 = 0.0;
                                    }
                                }

                                double valueB = 0.0;
                                Double rateB = tokenB.toBaseCurrency;
                                if (rateB != null || (rateB = tokenB.toUsdBaseCurrency) != null) {
                                    valueB = rateB;
                                }

                                // With flag false, supported-token membership is checked before
                                // value. If both are supported with equal values, list order
                                // decides. If only A is supported the result is -1, and if only B
                                // is supported it stays 1. If both are supported with different
                                // values, or neither is, the code falls through to the value
                                // comparison.
                                if (!this.flag) {
                                    List supported = TokenBalance.SUPPORTED_TOKENS;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supported, "<this>");
                                    int indexA = supported.indexOf(tokenSymbolA);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supported, "<this>");
                                    int indexB = supported.indexOf(tokenSymbolB);
                                    if (indexA != -1 && indexB != -1) {
                                        if (scale1 == valueB) {
                                            result = kotlin.jvm.internal.Intrinsics.compare(indexA, indexB);
                                            return result;
                                        }
                                    } else {
                                        if (indexA != -1) {
                                            result = -1;
                                            return result;
                                        }
                                        if (indexB != -1) {
                                            return result;
                                        }
                                    }
                                }

                                // B is compared against A, so higher values come first. For
                                // example, A = 5.0 and B = 2.0 give compare(2.0, 5.0) = -1, and A
                                // sorts first.
                                result = Double.compare(valueB, scale1);
                                if (result == 0) {
                                    List supported = TokenBalance.SUPPORTED_TOKENS;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supported, "<this>");
                                    int orderIndexB = supported.indexOf(tokenSymbolB);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supported, "<this>");
                                    // The reversed operands put the later list index first and
                                    // unsupported tokens (-1) last. For example, A at index 0 and
                                    // B at index 2 give compare(2, 0) = 1, so B sorts first.
                                    result = kotlin.jvm.internal.Intrinsics.compare(orderIndexB, supported.indexOf(tokenSymbolA));
                                    if (result == 0) {
                                        String symbolKeyA = tokenSymbolA == null ? "" : tokenSymbolA;
                                        String symbolKeyB = tokenSymbolB == null ? "" : tokenSymbolB;
                                        // Display names come from AssetLookup and fall back to the
                                        // symbol key when the lookup or its name is null.
                                        TokenInfo tokenAInfo = AssetLookup.find(symbolKeyA, false);
                                        String symbolA;
                                        if (tokenAInfo == null || (symbolA = tokenAInfo.getDisplayName()) == null) {
                                            symbolA = symbolKeyA;
                                        }
                                        TokenInfo tokenBInfo = AssetLookup.find(symbolKeyB, false);
                                        String finalSymbolA;
                                        if (tokenBInfo == null || (finalSymbolA = tokenBInfo.getDisplayName()) == null) {
                                            finalSymbolA = symbolKeyB;
                                        }
                                        // Uses case-sensitive String.compareTo. When two display
                                        // names match, the raw symbol keys decide.
                                        result = symbolA.compareTo(finalSymbolA);
                                        if (result == 0) {
                                            result = symbolKeyA.compareTo(symbolKeyB);
                                        }
                                    }
                                }
                            }
                        } else {
                            // A has an order entry and B does not, so A sorts first.
                            result = -1;
                        }

                        return result;
                    }
                default:
                    {
                        RpcChainScreen settingsScreen = (RpcChainScreen) this.target;
                        MRpcResetResult dpToPx = (MRpcResetResult) context;
                        RpcError sectionHeader = (RpcError) timeMillis;
                        // Success needs no error, a non-null result and getOk() true. Anything
                        // else takes the revert path.
                        if (sectionHeader == null && dpToPx != null && dpToPx.getOk()) {
                            // itemHidden is stored before refresh, so refresh works from the new
                            // value.
                            settingsScreen.itemHidden = this.flag;
                            settingsScreen.refresh();
                        } else {
                            // On failure the switch is set back to the opposite of the stored
                            // itemHidden.
                            settingsScreen.getSwitch().setChecked(!settingsScreen.itemHidden);
                            settingsScreen.refresh();
                        }

                        return dpToPx1;
                    }
            }
        } catch (Throwable thrown) {
            // Wraps the whole switch, including JSONException from the JSON parsing and
            // ClassCastException from the casts. The original throwable is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable goes out as is. The
        // declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
