package picker

import android.content.Context
import android.view.View

/** The background of a picker whose chart grows to an animated height (kind 20). */
open class ProcessBackground(context: Context) : View(context) {
    private var pickerMaxHeight = 0.0f
    private var invalidatePickerChart = false

    fun setPickerMaxHeight(height: Float) {
        pickerMaxHeight = height
    }

    fun getPickerMaxHeight(): Float = pickerMaxHeight

    /** Marks the chart to be measured again on the next draw. */
    fun setInvalidatePickerChart(invalidate: Boolean) {
        invalidatePickerChart = invalidate
    }

    fun getInvalidatePickerChart(): Boolean = invalidatePickerChart
}
