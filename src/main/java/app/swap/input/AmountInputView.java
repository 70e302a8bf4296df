package app.swap.input;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/** One amount field of the swap form: the decimal amount the user types for one side. */
public final class AmountInputView extends LinearLayout {
    public final AppCompatEditText amountEditText;

    public AmountInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        amountEditText = new AppCompatEditText(context);
        amountEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountEditText.setHint("0");
        addView(amountEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final EditText getAmountEditText() {
        return amountEditText;
    }
}
