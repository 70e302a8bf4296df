package app.widget;

import android.content.Context;
import android.view.Gravity;

import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function0;

/**
 * Builds the number label in front of a numbered input: "number:" in the given text style size
 * step, right-aligned so the colons line up.
 */
public final class LabelInitializer implements Function0<BaseView> {
    public final int number;
    public final int style;
    public final Context context;

    public LabelInitializer(int number, int style, Context context) {
        this.number = number;
        this.style = style;
        this.context = context;
    }

    @Override
    public BaseView invoke() {
        BaseView label = new BaseView(context);
        label.setText(number + ":");
        label.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        label.setTextStyle(style == 2 ? 16.0f : 14.0f, FontWeight.Regular);
        return label;
    }
}
