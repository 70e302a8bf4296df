package app.camera;

import androidx.core.util.Consumer;

import app.db.CaptureHolder;

/**
 * Receives images for a capture node: kind 1 from a tracked reader, kind 2 from an adapted reader.
 * Both hand the image to the node.
 */
public final class CaptureConsumer implements Consumer<Object> {
    public final CaptureHolder holder;
    public final int kind;

    public CaptureConsumer(CaptureHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        holder.onImage(value);
    }
}
