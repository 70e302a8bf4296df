/*
 * Puts a camera's dynamic range support behind ProfileSource: fromCharacteristics picks the
 * platform-backed source on API 33 and later when the characteristics report profiles, and
 * otherwise an SDR-only source. The platform source translates between camera2 profile constants
 * and CameraX DynamicRange values in both directions, dropping profiles it has no mapping for.
 * Both sources reject a range they cannot map with IllegalArgumentException from getConstraints.
 */
package ranges;

import android.annotation.SuppressLint;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import androidx.camera.core.DynamicRange;

import compat.CharacteristicsWrapper;
import rangecompat.ProfileSource;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The dynamic range profiles of a camera. Before API 33, or when the camera lists none, only SDR is
 * supported.
 */
public final class RangeProfilesHolder {
    public final ProfileSource profiles;

    public RangeProfilesHolder(ProfileSource profiles) {
        this.profiles = profiles;
    }

    @SuppressLint("NewApi")
    public static RangeProfilesHolder fromCharacteristics(CharacteristicsWrapper characteristics) {
        // The profiles key and the DynamicRangeProfiles class exist only from API 33, hence the
        // version check and the lint suppression.
        if (Build.VERSION.SDK_INT >= 33) {
            DynamicRangeProfiles platform = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (platform != null) {
                return new RangeProfilesHolder(new PlatformProfiles(platform));
            }
        }
        // Reached below API 33 or when the key has no value.
        return new RangeProfilesHolder(new SdrOnlyProfiles());
    }

    /** Only SDR, which is compatible with itself. */
    static final class SdrOnlyProfiles implements ProfileSource {
        private static final Set<DynamicRange> SDR = Collections.singleton(DynamicRange.SDR);

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            return SDR;
        }

        @Override
        public Set<DynamicRange> getConstraints(DynamicRange range) {
            // Any range but SDR, null included, is rejected, matching a supported set that holds
            // only SDR.
            if (!DynamicRange.SDR.equals(range)) {
                throw new IllegalArgumentException("DynamicRange is not supported: " + range);
            }
            return SDR;
        }
    }

    /** The platform's profiles (API 33+), mapped to CameraX dynamic ranges. */
    @SuppressLint("NewApi")
    static final class PlatformProfiles implements ProfileSource {
        private final DynamicRangeProfiles platform;

        PlatformProfiles(DynamicRangeProfiles platform) {
            this.platform = platform;
        }

        @Override
        public Set<DynamicRange> getSupportedDynamicRanges() {
            Set<DynamicRange> result = new HashSet<>();
            // Profiles for which toRange returns null are left out, so this set can be smaller
            // than the platform's list.
            for (Long profile : this.platform.getSupportedProfiles()) {
                DynamicRange range = toRange(profile);
                if (range != null) {
                    result.add(range);
                }
            }
            return result;
        }

        @Override
        public Set<DynamicRange> getConstraints(DynamicRange range) {
            // The range is mapped back to a platform profile first; only the four mapped ranges
            // get past this check.
            Long profile = toProfile(range);
            if (profile == null) {
                throw new IllegalArgumentException("DynamicRange is not supported: " + range);
            }
            Set<DynamicRange> result = new HashSet<>();
            // The platform's constraint list is translated the same way, again dropping unmapped
            // profiles.
            for (Long other : this.platform.getProfileCaptureRequestConstraints(profile)) {
                DynamicRange mapped = toRange(other);
                if (mapped != null) {
                    result.add(mapped);
                }
            }
            return result;
        }

        /**
         * Maps the four known profile constants; any other value yields null. The Long from the
         * loops is unboxed to long here.
         */
        private static DynamicRange toRange(long profile) {
            if (profile == DynamicRangeProfiles.STANDARD) {
                return DynamicRange.SDR;
            }
            if (profile == DynamicRangeProfiles.HLG10) {
                return DynamicRange.HLG_10_BIT;
            }
            if (profile == DynamicRangeProfiles.HDR10) {
                return DynamicRange.HDR10_10_BIT;
            }
            if (profile == DynamicRangeProfiles.HDR10_PLUS) {
                return DynamicRange.HDR10_PLUS_10_BIT;
            }
            return null;
        }

        /**
         * Inverse of toRange over the same four pairs, returning a boxed Long so that null can
         * signal an unmapped range.
         */
        private static Long toProfile(DynamicRange range) {
            if (DynamicRange.SDR.equals(range)) {
                return DynamicRangeProfiles.STANDARD;
            }
            if (DynamicRange.HLG_10_BIT.equals(range)) {
                return DynamicRangeProfiles.HLG10;
            }
            if (DynamicRange.HDR10_10_BIT.equals(range)) {
                return DynamicRangeProfiles.HDR10;
            }
            if (DynamicRange.HDR10_PLUS_10_BIT.equals(range)) {
                return DynamicRangeProfiles.HDR10_PLUS;
            }
            return null;
        }
    }
}
