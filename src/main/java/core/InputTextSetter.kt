package core

import android.widget.EditText

/** Writes text into an input field from code: only when it differs (as an amount, where both are), with the cursor put at the end. */
object InputTextSetter {
    @JvmStatic
    fun setTextSilently(editText: EditText, text: CharSequence?, selectAll: Boolean) {
        val newText = text ?: ""
        val shown = editText.text?.toString().orEmpty()
        val amount = newText.toString().toBigDecimalOrNull()
        // The same amount as shown stays as typed ("2." while 2 is quoted, the decimal point kept for the next key).
        if (shown == newText.toString() || (amount != null && shown.toBigDecimalOrNull()?.compareTo(amount) == 0)) return
        editText.setText(newText)
        val length = editText.text?.length ?: 0
        if (selectAll) editText.setSelection(0, length) else editText.setSelection(length)
    }
}
