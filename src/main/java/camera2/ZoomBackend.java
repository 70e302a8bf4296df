package camera2;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

import app.http.client.TaggedWrapper;

/** How a camera applies zoom: its ratio range, crop region and the request options it sets. */
public interface ZoomBackend {
    float getMaxZoom();

    float getMinZoom();

    Rect getCropSensorRegion();

    void addRequestOption(TaggedWrapper builder);

    void resetZoom();

    void onCaptureResult(TotalCaptureResult result);
}
