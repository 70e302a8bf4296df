/*
 * Coroutine body that asks the web view to run activateAccount for one account id and its JSON,
 * routing the script's reply to a kind 1 AccountActivationCallback built from the same id,
 * callback and flags. create copies the job for a new completion, and invoke runs that copy's body
 * at once.
 */
package api;

import app.wallet.ApiBridge;
import app.wallet.CollectWebView;

import app.core.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class ActivateAccountJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String accountId;
   public final Function2 callback;
   public final JSONObject json;
   public final boolean persist;
   public final boolean sync;

   public ActivateAccountJob(String accountId, JSONObject json, Function2 callback, boolean persist, boolean sync, Continuation completion) {
      super(2, completion);
      ApiBridge bridge = ApiBridge.INSTANCE;
      this.accountId = accountId;
      this.json = json;
      this.callback = callback;
      this.persist = persist;
      this.sync = sync;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ApiBridge bridge = ApiBridge.INSTANCE;
      return new ActivateAccountJob(this.accountId, this.json, this.callback, this.persist, this.sync, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      ApiBridge bridge = ApiBridge.INSTANCE;
      CollectWebView webView = ApiBridge.webView;
      // With no web view the call is skipped and the callback is never invoked.
      if (webView != null) {
         String id = this.accountId;
         // The arguments form a JSON array: id abc with json {"a":1} becomes ["abc", {"a":1}],
         // with quote escaping the id.
         webView.evaluate("activateAccount", "[" + JSONObject.quote(id) + ", " + this.json + "]", new AccountActivationCallback(this.callback, id, this.persist, this.sync));
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ActivateAccountJob job = (ActivateAccountJob) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The body runs synchronously with Unit, which throwOnFailure lets through.
      job.invokeSuspend(unit);
      return unit;
   }
}
