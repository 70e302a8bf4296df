package app.camera;

import java.util.List;

/** A focus and metering request: the AF, AE and AWB points, and when to cancel it on its own (0: never). */
public final class MeteringRequest {
    public final List afPoints;
    public final List aePoints;
    public final List awbPoints;
    public final long autoCancelDurationMs;

    public MeteringRequest(List afPoints, List aePoints, List awbPoints, long autoCancelDurationMs) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.autoCancelDurationMs = autoCancelDurationMs;
    }
}
