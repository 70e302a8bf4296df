package app.passcode.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import layout.ConstraintParams;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * One key of the passcode numpad: a digit key carries its num; the delete and special keys carry
 * none (num is null). A key shows its label, or, given an icon, the icon. Labels are centred
 * (FragmentCallback kind 0), icons too (kind 1); a glyph that sits high in its font is lowered by
 * the offset given to FloatCallback.
 */
public final class PasscodeFragment extends ThemedConstraintLayout {
    public final Integer num;
    public final BaseView label;
    public final AppCompatImageView icon;

    public PasscodeFragment(Context context, Integer num, String text, Integer iconRes, float labelOffset) {
        super(context);
        this.num = num;
        BaseView label = new BaseView(context);
        label.setId(View.generateViewId());
        label.setText(text);
        label.setFont(28.0f, FontWeight.Regular);
        label.setTextColor(ColorRole.PrimaryText);
        this.label = label;
        AppCompatImageView icon = new AppCompatImageView(context);
        icon.setId(View.generateViewId());
        this.icon = icon;
        if (iconRes != null) {
            icon.setImageResource(iconRes);
            icon.setColorFilter(ColorResolver.resolve(ColorRole.PrimaryText));
            addView(icon, new ConstraintParams(-2, -2));
            setConstraints(new FragmentCallback(this, 1));
        } else {
            addView(label, new ConstraintParams(-2, -2));
            setConstraints(labelOffset != 0.0f ? new FloatCallback(this, labelOffset) : new FragmentCallback(this, 0));
        }
        setClickable(true);
        setFocusable(true);
    }

    public final Integer getNum() {
        return this.num;
    }

    /** The label in the middle of the key. */
    public static void applyPrimaryConstraints(PasscodeFragment key, ConstraintAligner aligner) {
        aligner.alignStartAndEnd(key.label, 0.0f);
        aligner.alignTopAndBottom(key.label, 0.0f);
    }

    /** The icon in the middle of the key. */
    public static void applySecondaryConstraints(PasscodeFragment key, ConstraintAligner aligner) {
        aligner.alignStartAndEnd(key.icon, 0.0f);
        aligner.alignTopAndBottom(key.icon, 0.0f);
    }

    /** The label centred across the key and lowered by offset dp. */
    public static void applyConstraints(PasscodeFragment key, float offset, ConstraintAligner aligner) {
        aligner.alignStartAndEnd(key.label, 0.0f);
        aligner.alignTopAndBottom(key.label, 0.0f);
        key.label.setTranslationY(DensityUtils.dp(offset));
    }
}
