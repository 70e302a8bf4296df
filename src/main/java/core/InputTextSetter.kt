package core

import android.widget.EditText

/** Writes text into an input field from code: only when it differs, with the cursor put at the end. */
object InputTextSetter {
    @JvmStatic
    fun setTextSilently(editText: EditText, text: CharSequence?, selectAll: Boolean) {
        val newText = text ?: ""
        if (editText.text?.toString() == newText.toString()) return
        editText.setText(newText)
        val length = editText.text?.length ?: 0
        if (selectAll) editText.setSelection(0, length) else editText.setSelection(length)
    }
}
