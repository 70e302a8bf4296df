package app.camera;

import java.util.List;
import java.util.Set;

/** The features wanted together, and the use cases they are wanted for. */
public final class FeatureGroupRequest {
    public final Set features;
    public final List useCases;

    public FeatureGroupRequest(Set features, List useCases) {
        this.features = features;
        this.useCases = useCases;
    }
}
