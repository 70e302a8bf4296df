package picker

import android.content.Context
import android.view.View
import app.nav.BaseScreenController

/** A screen for picking one value, with a title beside its close button. */
abstract class PickerViewController(context: Context) : BaseScreenController(context) {
    abstract val titleLabel: View
}
