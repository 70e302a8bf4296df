package app.session;

import android.os.Handler;
import android.os.Looper;

import app.display.DisplayConfig;
import app.drawable.SeparatorDrawable;
import app.usb.UsbConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small no-argument functions, picked by kind: 20 makes the main-thread Handler, 21 the USB
 * connection of the application context, 27 a separator background. Every other kind is an empty
 * completion callback that returns Unit.
 */
public final class AnimationCallback implements functions.Action {
    public final int kind;

    public AnimationCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 20:
                return new Handler(Looper.getMainLooper());
            case 21:
                return new UsbConnection(DisplayConfig.getApplicationContext());
            case 27:
                return new SeparatorDrawable();
            default:
                return Unit.INSTANCE;
        }
    }
}
