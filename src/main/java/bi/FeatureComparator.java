package bi;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

/** Orders features by name, then by version; equal name and version count as the same feature. */
public final class FeatureComparator implements Comparator<Feature> {
    public static final FeatureComparator INSTANCE = new FeatureComparator();

    @Override
    public int compare(Feature first, Feature second) {
        int byName = first.getName().compareTo(second.getName());
        if (byName != 0) {
            return byName;
        }
        return Long.compare(first.getVersion(), second.getVersion());
    }
}
