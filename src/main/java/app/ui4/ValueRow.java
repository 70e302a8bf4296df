package app.ui4;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.ui3.BaseView;
import mask.AmountLabel;
import mask.MaskConfig;
import mask.MaskedContent;

/**
 * A detail row: the title at the start and the value at the end. The value sits in a mask, so it
 * hides with the other sensitive values; while loading, a spinner stands in for it.
 */
public final class ValueRow extends LinearLayout {
    public final BaseView titleLabel;
    public final BaseView valueView;
    public final MaskedContent valueLabel;
    public final ProgressBar loadingView;

    public ValueRow(Context context, CharSequence title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleLabel = new BaseView(context);
        titleLabel.setSingleLine(true);
        titleLabel.setText(title);
        addView(titleLabel, new LayoutParams(0, -2, 1.0f));
        valueView = new BaseView(context);
        valueView.setGravity(Gravity.END);
        valueLabel = new MaskedContent(valueView, new MaskConfig(12, 3, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0, 0, 120));
        addView(valueLabel, new LayoutParams(-2, -2));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(-2, -2));
    }

    public final AmountLabel getValueLabel() {
        return valueLabel;
    }

    /** Shows value; animated fades it in. */
    public final void setValue(CharSequence value, boolean animated) {
        valueView.setText(value);
        // A value with a link (a transaction's ID) hears a finger on it; others leave the touch to the row.
        if (value instanceof Spanned && ((Spanned) value).getSpans(0, value.length(), ClickableSpan.class).length > 0) {
            valueView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            valueView.setMovementMethod(null);
        }
        if (animated) {
            valueLabel.setAlpha(0.0f);
            valueLabel.animate().alpha(1.0f).start();
        }
    }

    /** While loading the spinner replaces the value. */
    public final void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        valueLabel.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
