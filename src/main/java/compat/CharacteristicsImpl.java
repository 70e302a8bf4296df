package compat;

import android.hardware.camera2.CameraCharacteristics;

/** Holds the platform CameraCharacteristics that a CharacteristicsWrapper reads. */
public final class CharacteristicsImpl {
    public final Object characteristics;

    public CharacteristicsImpl(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }
}
