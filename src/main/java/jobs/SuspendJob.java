package jobs;

import org.json.JSONObject;

import java.util.HashMap;

import app.wallet.ApiBridge;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import logging.LogCategory;
import logging.Logger2;

/**
 * A request run in the bridge's scope (DispatchTask kind 1, kind 7 here): the SDK method named by
 * action is called with the payload as its one argument. When the SDK answers, results gets the
 * answer ("result", the JSON text, or "error") and the outcome is logged under the request id.
 */
public final class SuspendJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONObject payload;
    public final HashMap results;
    public final String action;
    public final String requestId;
    public final int kind;
    public int label;

    public SuspendJob(JSONObject payload, HashMap results, String action, String requestId, Continuation continuation, int kind) {
        super(2, continuation);
        this.payload = payload;
        this.results = results;
        this.action = action;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SuspendJob(this.payload, this.results, this.action, this.requestId, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SuspendJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(obj);
        HashMap answer = this.results;
        String id = this.requestId;
        String method = this.action;
        ApiBridge.bridge.call(method, "[" + this.payload + "]", (Function2<Object, Object, Unit>) (result, error) -> {
            if (error == null) {
                answer.put("result", result);
            } else {
                answer.put("error", error);
            }
            Logger2.log(LogCategory.JS_WEBVIEW_BRIDGE, "request " + id + " " + method + (error == null ? " answered" : " failed: " + error));
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
