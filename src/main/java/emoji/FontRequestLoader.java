/*
 * Fetches the emoji font from a font provider and hands it on as a PopupShape built from the first
 * FontInfo returned. load stores the caller's callback and queues DispatchRunnable kind 21 with
 * this loader on the executor inherited from ExecutorHolder, creating that executor under lock the
 * first time. cleanUp clears the callback under the same lock, so a caller that stops waiting
 * drops it.
 */
package emoji;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.LoadCallback;
import app.tasks.DispatchRunnable;
import emojicompat.ExecutorHolder;
import emojicompat.FontLoader;
import emojicompat.LoaderCallback;
import shapes.PopupShape;

/**
 * Loads the emoji font through a font provider. {@code callback} is set while someone waits for
 * the result and is read under {@code lock}.
 */
public final class FontRequestLoader extends ExecutorHolder implements FontLoader {
    public final Context context;
    public final FontRequest request;
    public LoadCallback callback;

    public FontRequestLoader(Context context, FontRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    public PopupShape fetchFont() throws Exception {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        // A non-zero status means the provider lookup itself failed; both that case and an empty
        // font list surface as exceptions rather than as a null shape.
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        FontsContractCompat.FontInfo font = fonts[0];
        return new PopupShape(font.getUri(), font.getTtcIndex(), font.getWeight(), font.isItalic(), font.getResultCode());
    }

    @Override
    public void load(LoaderCallback callback) {
        Executor runOn;
        synchronized (lock) {
            this.callback = callback;
            if (executor == null) {
                // The pool has at most one thread and zero core threads, with core timeout
                // allowed, so fetches run one at a time in order and the thread ends after 15 idle
                // seconds.
                ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
                pool.allowCoreThreadTimeOut(true);
                executor = pool;
            }
            runOn = executor;
        }
        runOn.execute(new DispatchRunnable(21, this));
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
