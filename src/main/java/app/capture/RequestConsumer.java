package app.capture;

import androidx.core.util.Consumer;

import app.db.CaptureHolder;

/** Receives processing requests for a capture node and hands them to the node. */
public final class RequestConsumer implements Consumer<Object> {
    public final int kind;
    public final CaptureHolder holder;

    public RequestConsumer(int kind, CaptureHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void accept(Object request) {
        holder.onImage(request);
    }
}
