/*
 * Turns the JSON reply of an account lookup into an MAccount for the ActionHandler, or passes an
 * error on. With isNew false it reuses the account stored under the returned id, falling back to a
 * remote fetch only when allowRemote is set. With isNew true it builds a fresh account from the
 * source account's type and its name plus the suffix.
 */
package api;

import app.torrerel.air.walletcore.models.ByChainParser;
import app.torrerel.air.walletcore.models.MAccount;

import app.wallet.ApiBridge;
import app.wallet.NetworkAssets;

import callbacks.AccountFetchCallback;

import core.AccountLoader;

import app.nft.detail.ActionHandler;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import org.json.JSONObject;

import account.AccountIds;

import wallet.AccountType;
import wallet.ErrorCode;

public final class AccountLoadCallback implements Function2 {
   public final ActionHandler callback;
   public final MAccount account;
   public final boolean allowRemote;
   public final String suffix;

   public AccountLoadCallback(MAccount account, ActionHandler callback, String suffix, boolean allowRemote) {
      ApiBridge bridge = ApiBridge.INSTANCE;
      this.callback = callback;
      this.allowRemote = allowRemote;
      this.account = account;
      this.suffix = suffix;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      try {
         ApiBridge bridge = ApiBridge.INSTANCE;
         String response = (String) first;
         ErrorCode error = (ErrorCode) second;
         ActionHandler handler = this.callback;
         // A null error with a null response also lands in the else branch, so the handler then
         // receives (null, null).
         if (error == null && response != null) {
            // getString and getBoolean throw JSONException when a key is missing or mistyped; the
            // catch below rethrows it unchanged.
            JSONObject json = new JSONObject(response);
            String accountId = json.getString("accountId");
            boolean isNew = json.getBoolean("isNew");
            MAccount source = this.account;
            String nameSuffix = this.suffix;
            if (!isNew) {
               Objects.requireNonNull(accountId);
               JSONObject stored = AccountIds.loadAccountJson(accountId);
               if (stored == null) {
                  // With no stored copy, the handler gets ErrorCode.UNKNOWN unless allowRemote is
                  // set; then the fetch callback receives the handler, the source account and the
                  // suffix.
                  if (!this.allowRemote) {
                     handler.invoke(null, ErrorCode.UNKNOWN);
                  } else {
                     AccountLoader.fetchAccount(accountId, null, null, new AccountFetchCallback(handler, source, nameSuffix));
                  }
               } else {
                  handler.invoke(new MAccount(accountId, stored), null);
               }
            } else {
               // Strip wallet version words from the source name before appending the suffix.
               String regex = "\\b(" + CollectionsKt.joinToString(NetworkAssets.walletVersions, "|", "", "", -1, "...", null) + ")\\b";
               Pattern pattern = Pattern.compile(regex);
               String name = source.name;
               String stripped = pattern.matcher(name).replaceAll("");
               String trimmed = StringsKt.trim((CharSequence) stripped).toString();
               Objects.requireNonNull(accountId);
               LinkedHashMap byChain = ByChainParser.parse(json.optJSONObject("byChain"));
               // Example: walletVersions [V4, W5] and name "Main V4" give the pattern \b(V4|W5)\b,
               // leaving "Main ", trimmed to "Main"; suffix "2" then gives "Main 2".
               String newName = trimmed + " " + nameSuffix;
               AccountType chainInfo = source.accountType;
               // The new account's creation time is the current wall-clock time in milliseconds.
               Long createdAt = System.currentTimeMillis();
               handler.invoke(new MAccount(accountId, byChain, newName, chainInfo, createdAt, false, null), null);
            }
         } else {
            handler.invoke(null, error);
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSONException) unchanged.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
