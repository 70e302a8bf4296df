package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main looper; get() gives the shared one.
 */
public class MainHandler extends Handler {
    private static volatile MainHandler instance;

    public MainHandler(Looper looper) {
        super(looper);
    }

    /** The shared handler of the main thread, created on first use. */
    public static MainHandler get() {
        MainHandler handler = instance;
        if (handler == null) {
            synchronized (MainHandler.class) {
                handler = instance;
                if (handler == null) {
                    handler = new MainHandler(Looper.getMainLooper());
                    instance = handler;
                }
            }
        }
        return handler;
    }
}
