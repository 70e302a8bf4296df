/*
 * Handles the two async steps of creating a ValteTec account: the creation result (kind 0) and
 * then the account activation (any other kind). A successful new result is logged. Its name is
 * derived from the active account's name plus a derivation index, and it is saved to AccountIds
 * before activation starts with a kind 1 handler of this class. Each kind 0 failure, and the
 * no-account and no-chains exits, unblocks the passcode screen's input there; after activation
 * starts, unblocking is left to the kind 1 callback. A successful activation closes the top sheet
 * and posts an AccountsUpdatedEvent.
 */
package addaccount;

import activity.AccountRegistry;
import app.torrerel.air.walletcore.models.AccountChainsJson;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiCreateValteTecResult;
import app.torrerel.air.walletcore.moshi.ApiDerivation;
import app.core.AccountActivator;
import wallet.ErrorCode;
import kotlin.Lazy;
import kotlin.Unit;
import app.article.web.KeyValueStorage;
import logging.LogCategory;
import logging.Logger2;
import logging.LogVisibility;
import logformat.LogMessage;
import app.nav.NavigationActivity;
import app.nav.DismissAnimation;
import org.json.JSONObject;
import app.passcode.PasscodeConfirmScreen;
import redaction.Redactor;
import account.AccountIds;
import bridge.AccountsUpdatedEvent;
import app.wallet.ApiBridge;
import app.wallet.RpcError;
import app.http.client.TaggedWrapper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CreateValteTecHandler implements kotlin.jvm.functions.Function2 {
    public final AddAccountOptionsScreen screen;
    public final PasscodeConfirmScreen wallet;
    /**
     * 0 means obj is the creation result and obj2 an RpcError; any other value means obj is an
     * MAccount and obj2 an ErrorCode.
     */
    public final int kind;

    public CreateValteTecHandler(PasscodeConfirmScreen wallet, AddAccountOptionsScreen screen, int kind) {
        this.kind = kind;
        this.wallet = wallet;
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = Unit.INSTANCE;
        LogCategory category = LogCategory.ACCOUNT;
        AddAccountOptionsScreen screen = this.screen;
        PasscodeConfirmScreen wallet = this.wallet;

        switch (this.kind) {
            case 0:
                ApiCreateValteTecResult body = (ApiCreateValteTecResult) obj;
                ErrorCode errorCode = null;
                RpcError error = (RpcError) obj2;
                // A missing body counts as a failure even with no error, and onFailure then
                // receives a null code.
                if (error != null || body == null) {
                    wallet.unblockInput();
                    if (error != null) {
                        errorCode = error.code;
                    }
                    wallet.onFailure(errorCode);
                } else {
                    MAccount account = AccountRegistry.activeAccount;
                    // Without an active account there is no name or account type to copy, so the
                    // input is unblocked and nothing is saved or activated.
                    if (account == null) {
                        wallet.unblockInput();
                    } else {
                        // Only new results are saved; an existing account skips straight to
                        // activation.
                        if (body.isNew()) {
                            Map chainsMap = body.getByChain();
                            // A new result without chains stops here after unblocking, with no
                            // save and no activation.
                            if (chainsMap == null) {
                                wallet.unblockInput();
                                return unit;
                            }

                            ByteArrayOutputStream sb = Logger2.buffer;
                            LogMessage line = new LogMessage(1);
                            String str6 = body.getAccountId();
                            LogVisibility privacy = LogVisibility.PUBLIC;
                            // The account id and event text are logged as public, and the address
                            // is logged as redacted.
                            line.append(str6, privacy);
                            line.append("Valtetec Created", privacy);
                            line.append("Address: " + body.getAddress(), LogVisibility.REDACTED);
                            Logger2.log(category, line.build());

                            // The index comes from the derivation of the first chain in the map's
                            // value order; an empty map or a missing derivation leaves it null.
                            MAccount.AccountChain firstChain = (MAccount.AccountChain) kotlin.collections.CollectionsKt.firstOrNull(chainsMap.values());
                            Integer valteTecId = null;
                            if (firstChain != null) {
                                ApiDerivation derivation = firstChain.derivation;
                                if (derivation != null) {
                                    valteTecId = derivation.index;
                                }
                            }

                            KeyValueStorage keyValueStorage = AccountIds.storage;
                            String accountType = account.accountType.getValue();
                            JSONObject chainsJson = AccountChainsJson.toJson(chainsMap);
                            String baseName = account.name;
                            // Take the trailing digits of the name
                            int len = kotlin.text.StringsKt.getLastIndex(baseName);
                            String str2;
                            // Walks back from the last character over digits; str2 ends up as the
                            // trailing digit run, empty if the last character is not a digit, or
                            // the whole name if every character is a digit.
                            while (true) {
                                if (-1 >= len) {
                                    str2 = baseName;
                                    break;
                                }
                                char charAt = baseName.charAt(len);
                                if (!Character.isDigit(charAt)) {
                                    str2 = baseName.substring(len + 1);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, "substring(...)");
                                    break;
                                }
                                len--;
                            }
                            String str3 = "";
                            // Trailing digits preceded by a dot are removed together with the dot:
                            // "Wallet.2" gives str2 "2", length2 6 and charAt(6) '.', so the base
                            // is "Wallet". Digits without a dot keep the whole name: "Acc2" stays
                            // "Acc2".
                            if (str2.length() > 0) {
                                int length2 = (baseName.length() - str2.length()) - 1;
                                if (length2 >= 0 && baseName.charAt(length2) == '.') {
                                    String substring = baseName.substring(0, length2);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                                    str3 = substring;
                                } else {
                                    str3 = baseName;
                                }
                            } else {
                                // A name with no trailing digits is trimmed and gets one space:
                                // "Main" becomes "Main ", and an empty name becomes " ".
                                CharSequence trimmed = kotlin.text.StringsKt.trim((CharSequence) baseName);
                                StringBuilder str4 = new StringBuilder(trimmed.toString());
                                str4.append(' ');
                                str3 = str4.toString();
                            }

                            String str5 = str3;
                            // The suffix is the index plus one: "Wallet.2" with index 4 becomes
                            // "Wallet.5", and "Main" with index 0 becomes "Main .1". With no
                            // index, the base is used as is.
                            if (valteTecId != null) {
                                StringBuilder sb3 = new StringBuilder(str5);
                                sb3.append('.');
                                sb3.append(valteTecId.intValue() + 1);
                                str5 = sb3.toString();
                            }

                            AccountIds.save(body.getAccountId(), accountType, chainsJson, str5, System.currentTimeMillis(), null, 96);
                        }
                        // Activation runs for both new and existing results, and a kind 1 handler
                        // with the same passcode screen and options screen receives its outcome.
                        AccountActivator.activate(body.getAccountId(), false, false, false, new CreateValteTecHandler(wallet, screen, 1), 60);
                    }
                }
                return unit;
            default:
                MAccount account = (MAccount) obj;
                ErrorCode code = (ErrorCode) obj2;
                // The input is unblocked first, so the passcode screen is responsive again whether
                // activation failed or succeeded.
                wallet.unblockInput();
                if (code != null) {
                    ByteArrayOutputStream sb = Logger2.buffer;
                    List list = new ArrayList();
                    String message = "Activation failed in createValtetec: " + code;
                    String value;
                    // The first constant's ordinal is always 0, so case 0 is taken and the message
                    // is logged as written.
                    switch (LogVisibility.values()[0].ordinal()) {
                        case 0:
                            value = String.valueOf(message);
                            break;
                        default:
                            kotlin.Lazy lazyConfig = Redactor.config;
                            value = "<redacted>";
                            break;
                    }
                    list.add(value);
                    Logger2.logLines(category, new TaggedWrapper(29, list));
                } else {
                    // On success the top navigation is closed only if the options screen's context
                    // is a NavigationActivity; the event below is posted either way.
                    NavigationActivity window = screen.context instanceof NavigationActivity ? (NavigationActivity) screen.context : null;
                    if (window != null) {
                        window.dismissTopNavigation(DismissAnimation.DEFAULT, true, null);
                    }
                    ApiBridge apiBridge = ApiBridge.INSTANCE;
                    ApiBridge.postEvent(new AccountsUpdatedEvent());
                }
                return unit;
        }
    }
}
