package app.lambdas;

import app.db.MultiRoleHolder;
import app.handlers.CompletionHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.SendChannel;

/**
 * Runs when the scope's job completes: closes the holder's channel with the cause and tells the
 * handler.
 */
public final class CompletionListener implements Function1<Throwable, Unit> {
    public final int kind;
    public final CompletionHandler handler;
    public final MultiRoleHolder holder;

    public CompletionListener(int kind, CompletionHandler handler, MultiRoleHolder holder) {
        this.kind = kind;
        this.handler = handler;
        this.holder = holder;
    }

    @Override
    public Unit invoke(Throwable cause) {
        ((SendChannel<?>) holder.third).close(cause);
        handler.onCompleted(cause);
        return Unit.INSTANCE;
    }
}
