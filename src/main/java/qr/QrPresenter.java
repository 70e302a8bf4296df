package qr;

import kotlin.jvm.functions.Function1;

/** Receives the code a QR scan found: callback gets the code. */
public final class QrPresenter {
    public final Function1 callback;

    public QrPresenter(Function1 callback) {
        this.callback = callback;
    }
}
