/*
 * Holds the timing for an animation as three nullable values, where null means not set here.
 * Instances never change: copyWith and fillFrom build new ones, so a configuration can be shared
 * between builders. Callers chain fillFrom from the most specific configuration outward and apply
 * their own defaults to whatever is still null.
 */
package animators;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorConfiguration {

    /**
     * Shared by every builder as the interpolator used when no configuration supplies one.
     */
    public static final LinearInterpolator DefaultInterpolator = new LinearInterpolator();
    public final Long duration;
    public final TimeInterpolator interpolator;
    public final Long startDelay;

    public AnimatorConfiguration(Long l, Long l2, TimeInterpolator timeInterpolator) {
        this.duration = l;
        this.startDelay = l2;
        this.interpolator = timeInterpolator;
    }

    // Each set bit of the mask keeps the corresponding value of the given configuration
    public static AnimatorConfiguration copyWith(AnimatorConfiguration animatorConfiguration, Long l, Long l2, TimeInterpolator timeInterpolator, int mask) {
        // Example with mask 6: bit 1 is clear, so duration comes from l, while bits 2 and 4 keep
        // startDelay and interpolator from the given configuration.
        Long duration = (mask & 1) != 0 ? animatorConfiguration.duration : l;
        Long startDelay = (mask & 2) != 0 ? animatorConfiguration.startDelay : l2;
        TimeInterpolator interpolator = (mask & 4) != 0 ? animatorConfiguration.interpolator : timeInterpolator;
        return new AnimatorConfiguration(duration, startDelay, interpolator);
    }

    /**
     * Fields set on this instance win, and only nulls are taken from the parent: (null, 50, null)
     * filled from (200, 0, X) gives (200, 50, X). A null in the parent leaves the field null.
     */
    public final AnimatorConfiguration fillFrom(AnimatorConfiguration animatorConfiguration) {
        Intrinsics.checkNotNullParameter(animatorConfiguration, "parent");
        Long l = this.duration;
        if (l == null) {
            l = animatorConfiguration.duration;
        }
        Long l2 = this.startDelay;
        if (l2 == null) {
            l2 = animatorConfiguration.startDelay;
        }
        TimeInterpolator timeInterpolator = this.interpolator;
        if (timeInterpolator == null) {
            timeInterpolator = animatorConfiguration.interpolator;
        }
        return new AnimatorConfiguration(l, l2, timeInterpolator);
    }

    public final String toString() {
        return "Configuration(duration=" + this.duration + ", startDelay=" + this.startDelay + ", interpolator=" + this.interpolator + ')';
    }

    public final int hashCode() {
        Long l = this.duration;
        int i = 0;
        // Null fields hash as 0, and the 31 multipliers follow field order, matching the null-safe
        // comparisons in equals.
        int hashCode = (l == null ? 0 : l.hashCode()) * 31;
        Long l2 = this.startDelay;
        int hashCode2 = (hashCode + (l2 == null ? 0 : l2.hashCode())) * 31;
        TimeInterpolator timeInterpolator = this.interpolator;
        if (timeInterpolator != null) {
            i = timeInterpolator.hashCode();
        }
        return hashCode2 + i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimatorConfiguration)) {
            return false;
        }
        AnimatorConfiguration animatorConfiguration = (AnimatorConfiguration) obj;
        if (!Intrinsics.areEqual(this.duration, animatorConfiguration.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDelay, animatorConfiguration.startDelay)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.interpolator, animatorConfiguration.interpolator)) {
            return false;
        }
        return true;
    }
}
