package app.send;

import functions.ActionCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks of the send confirmation, chosen by kind. Kind 2 (the extra confirmation dialog was
 * accepted) goes on to confirm(); any other kind takes the passcode and submits the transfer.
 */
public final class ConfirmCallback implements Function0, ActionCallback {
    public final SendConfirmScreen screen;
    public final int kind;

    public ConfirmCallback(SendConfirmScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        screen.confirm();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        String passcode = (String) obj;
        Intrinsics.checkNotNullParameter(passcode, "passcode");
        screen.submit(passcode);
        return Unit.INSTANCE;
    }
}
