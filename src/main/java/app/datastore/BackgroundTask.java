package app.datastore;

import java.util.ArrayList;
import java.util.List;

import account.AccountIds;

import activity.AccountRegistry;

import app.logging.Logger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block run on a background dispatcher; kind selects the work. Kind 1 runs once an
 * activated account has taken over every store (AccountActivationCallback): the active account
 * becomes the current one of the global storage, saved to disk only when the activation asked to
 * persist it (AccountRegistry.persistAccount). Kind 2 reads the app log (Logger.buffer) and
 * returns its lines, oldest first.
 */
public final class BackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public int label;

    public BackgroundTask(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new BackgroundTask(getArity(), continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BackgroundTask) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(obj);
        if (this.kind == 1) {
            String accountId = AccountRegistry.activeAccountId;
            if (accountId != null) {
                AccountIds.selectAccount(accountId, AccountRegistry.persistAccount);
            }
            return Unit.INSTANCE;
        }
        String text;
        synchronized (Logger.buffer) {
            text = Logger.buffer.toString();
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        return lines;
    }
}
