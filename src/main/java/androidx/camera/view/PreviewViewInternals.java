package androidx.camera.view;

import androidx.camera.core.Preview;

/**
 * Accessor for the package-private surface provider of PreviewView, which the app's merged
 * callback class (app.http.client.TaggedWrapper) forwards surface requests to.
 */
public final class PreviewViewInternals {

    private PreviewViewInternals() {
    }

    public static Preview.SurfaceProvider surfaceProvider(PreviewView previewView) {
        return previewView.mSurfaceProvider;
    }
}
