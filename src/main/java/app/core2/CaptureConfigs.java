package app.core2;

import java.util.ArrayList;

public abstract class CaptureConfigs {
    /**
     * There are two configs with the same PRIV preview. The second swaps JPEG for JPEG_R at the
     * photo size, and the list keeps that order.
     */
    public static ArrayList buildCaptureConfigs(g0.h2_2 previewSize, g0.h2_2 photoSize) {
        ArrayList<g0.g2> captureConfigs = new ArrayList<>();
        g0.k2_2[] standardOutputs = {
                g0.k2_2.a(g0.j2_2.PRIV, previewSize),
                g0.k2_2.a(g0.j2_2.JPEG, photoSize)
        };
        captureConfigs.add(new g0.g2(standardOutputs));

        g0.k2_2[] uncompressedOutputs = {
                g0.k2_2.a(g0.j2_2.PRIV, previewSize),
                g0.k2_2.a(g0.j2_2.JPEG_R, photoSize)
        };
        captureConfigs.add(new g0.g2(uncompressedOutputs));

        return captureConfigs;
    }
}
