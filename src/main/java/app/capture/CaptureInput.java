package app.capture;

import android.util.Size;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.processing.Edge;

import java.util.List;

/**
 * Input of a capture node: the output size and format, the requested formats, whether the camera
 * is virtual, and the edges that carry images and requests. The surfaces are set once each. The
 * capture callback, for the requests that target the surfaces, tells the node's capture listener
 * and each tracked reader.
 */
public final class CaptureInput {
    public final Size size;
    public final int format;
    public final List<Object> formats;
    public final boolean virtualCamera;
    public final Edge<Object> imageEdge;
    public final Edge<Object> requestEdge;
    public DeferrableSurface surface;
    public DeferrableSurface postviewSurface;
    public DeferrableSurface secondarySurface;
    public CameraCaptureCallback cameraCaptureCallback;

    public CaptureInput(Size size, int format, List<Object> formats, boolean virtualCamera,
                        Edge<Object> imageEdge, Edge<Object> requestEdge) {
        this.size = size;
        this.format = format;
        this.formats = formats;
        this.virtualCamera = virtualCamera;
        this.imageEdge = imageEdge;
        this.requestEdge = requestEdge;
    }
}
