package app.callbacks;

import android.graphics.Bitmap;

import app.nav.BaseScreenController;
import app.payload.Payload;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the image loaded for a payload, together with what the screen needs to show it: the
 * chart points, caption and tag. The loaded image is kept in {@link #image}.
 */
public final class ImageLoadedCallback implements Function1<Bitmap, Unit> {
    public final Payload payload;
    public final BaseScreenController controller;
    public final String caption;
    public final Double[][] points;
    public final String tag;
    public final int kind;
    public Bitmap image;

    public ImageLoadedCallback(Payload payload, BaseScreenController controller, String caption, Double[][] points,
                               String tag, int kind) {
        this.payload = payload;
        this.controller = controller;
        this.caption = caption;
        this.points = points;
        this.tag = tag;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        this.image = bitmap;
        return Unit.INSTANCE;
    }
}
