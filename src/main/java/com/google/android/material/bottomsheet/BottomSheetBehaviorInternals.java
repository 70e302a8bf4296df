package com.google.android.material.bottomsheet;

/**
 * Accessor for BottomSheetBehavior's package-private setStateInternal, which records a state that
 * the sheet has already reached without starting another settle (the app's fork calls it when its
 * settle spring ends).
 */
public final class BottomSheetBehaviorInternals {

    private BottomSheetBehaviorInternals() {
    }

    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
