/*
 * Collects a capture request's template type, repeating-surface flag, options and callbacks in
 * public mutable fields, then build() snapshots them into an unmodifiable CaptureConfig request.
 * Fill the builder before calling build(), since a built config never sees changes made to the
 * builder afterwards.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds one capture request: its template, options and the callbacks told about it. */
public final class CaptureConfigBuilder {
    /**
     * -1 stands for no template chosen; build() passes it through unchecked.
     */
    public int templateType = -1;
    public boolean useRepeatingSurface;
    public final List<Object> implementationOptions = new ArrayList<>();
    public final List<Object> captureCallbacks = new ArrayList<>();

    /** The built request. */
    public static final class CaptureConfig extends CameraRequest {
        public final int templateType;
        public final boolean useRepeatingSurface;
        public final List<Object> implementationOptions;
        public final List<Object> captureCallbacks;

        CaptureConfig(CaptureConfigBuilder builder) {
            this.templateType = builder.templateType;
            this.useRepeatingSurface = builder.useRepeatingSurface;
            // Copying before wrapping keeps the built lists fixed even if the builder is refilled
            // and reused.
            this.implementationOptions = Collections.unmodifiableList(new ArrayList<>(builder.implementationOptions));
            this.captureCallbacks = Collections.unmodifiableList(new ArrayList<>(builder.captureCallbacks));
        }
    }

    public void addImplementationOptions(Object options) {
        implementationOptions.add(options);
    }

    public void addCameraCaptureCallback(Object callback) {
        // A callback already present by equals() is skipped, so each is told once; options get no
        // such check.
        if (!captureCallbacks.contains(callback)) {
            captureCallbacks.add(callback);
        }
    }

    public CaptureConfig build() {
        return new CaptureConfig(this);
    }
}
