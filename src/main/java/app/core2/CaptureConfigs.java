/*
 * Lists two surface combinations for a camera session, each a private-format preview stream at
 * previewSize plus a still stream at photoSize; the first uses JPEG for the still and the second
 * uses JPEG_R.
 */
package app.core2;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import java.util.ArrayList;

public abstract class CaptureConfigs {
    public static ArrayList buildCaptureConfigs(SurfaceConfig.ConfigSize previewSize, SurfaceConfig.ConfigSize photoSize) {
        ArrayList<SurfaceCombination> captureConfigs = new ArrayList<>();
        SurfaceConfig[] standardOutputs = {
                SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, previewSize),
                SurfaceConfig.create(SurfaceConfig.ConfigType.JPEG, photoSize)
        };
        captureConfigs.add(new SurfaceCombination(standardOutputs));

        SurfaceConfig[] uncompressedOutputs = {
                SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, previewSize),
                SurfaceConfig.create(SurfaceConfig.ConfigType.JPEG_R, photoSize)
        };
        // The returned list keeps insertion order, so the JPEG pair is at index 0 and the JPEG_R
        // pair at index 1.
        captureConfigs.add(new SurfaceCombination(uncompressedOutputs));

        return captureConfigs;
    }
}
