package rangecompat;

import androidx.camera.core.DynamicRange;

import java.util.Set;

/** The dynamic ranges a camera supports, and which of them can be used together with a given one. */
public interface ProfileSource {
    Set<DynamicRange> getSupportedDynamicRanges();

    /** The ranges that can be captured in the same session as the given one. */
    Set<DynamicRange> getConstraints(DynamicRange range);
}
