package featuregroup;

import selection.FeatureSelection;

/** The group resolved to these features, which the camera supports together. */
public final class SupportedGroup implements HostFragment {
    public final FeatureSelection selection;

    public SupportedGroup(FeatureSelection selection) {
        this.selection = selection;
    }
}
