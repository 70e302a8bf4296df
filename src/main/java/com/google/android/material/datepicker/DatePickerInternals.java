package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.R;

/**
 * Reaches what MaterialDatePicker keeps private: the tap handler of its header toggle.
 */
public final class DatePickerInternals {
    private DatePickerInternals() {
    }

    /** Taps the header toggle of a shown picker, which switches it between calendar and text input. */
    public static void toggleInputMode(MaterialDatePicker<?> picker) {
        View toggle = picker.requireView().findViewById(R.id.mtrl_picker_header_toggle);
        toggle.performClick();
    }
}
