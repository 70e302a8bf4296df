package app.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import kotlin.jvm.functions.Function1;

/**
 * Loads an image by URL through the Fresco pipeline and hands the bitmap (or null when there is
 * no URL or loading fails) to the callback on the main thread.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, String url, Function1<? super Bitmap, ?> callback) {
        if (url == null || url.isEmpty()) {
            callback.invoke(null);
            return;
        }
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        source.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                callback.invoke(bitmap);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.invoke(null);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
