package widgets

import android.content.Context
import app.ui3.BaseView

/** Shows a count (e.g. of the tokens beyond the visible ones); a null count shows nothing. */
class CounterView(context: Context) : BaseView(context) {

    fun setCounter(counter: Int?) {
        text = counter?.toString() ?: ""
    }
}
