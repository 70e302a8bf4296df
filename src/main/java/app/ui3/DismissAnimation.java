package app.ui3;

import android.content.Context;
import android.os.Build;
import android.view.View;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * The app's text field. Its text turns red while the content is not acceptable; applyTint paints
 * the field's background and is called again on every applyTheme. allowColor lets the text keep
 * colour spans when pasted.
 */
public class DismissAnimation extends InputField implements ThemeAware {

    public final Object delegate;
    public final boolean allowColor;
    public boolean textIsAcceptable = true;

    public DismissAnimation(Context context, Object delegate, boolean allowColor) {
        super(context);
        this.delegate = delegate;
        this.allowColor = allowColor;
        setBackground(null);
        applyTheme();
    }

    public final void setTextIsAcceptable(boolean acceptable) {
        if (this.textIsAcceptable == acceptable) {
            return;
        }
        this.textIsAcceptable = acceptable;
        applyTheme();
    }

    /** Sets the field's text size in sp. */
    public static void applyTextSize(DismissAnimation field, float sizeSp) {
        field.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    /**
     * The constraint block that LambdaDispatcher kind 8 runs for a field with a view and a captured
     * function. The tree has neither its owner nor the block (no file makes a kind 8 dispatcher),
     * so it refuses to run rather than guess a layout.
     */
    public static void applyConstraints(View view, jvm.ActionFunction function, DismissAnimation field, ConstraintAligner aligner) {
        throw new UnsupportedOperationException("the constraint block of LambdaDispatcher kind 8 is not in this tree");
    }

    /** Whether the system may offer autofill for this field. */
    public final void setAutoFillSupported(boolean supported) {
        if (Build.VERSION.SDK_INT >= 26) {
            setImportantForAutofill(supported ? View.IMPORTANT_FOR_AUTOFILL_AUTO : View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    /** Paints the field's background; subclasses give it their own shape. */
    public void applyTint() {
    }

    @Override
    public void applyTheme() {
        setTextColor(ThemeColors.get(textIsAcceptable ? ColorRole.PrimaryText : ColorRole.Red));
        setHintTextColor(ThemeColors.get(ColorRole.SecondaryText));
        setHighlightColor(ThemeColors.get(ColorRole.TintRipple));
        applyTint();
    }
}
