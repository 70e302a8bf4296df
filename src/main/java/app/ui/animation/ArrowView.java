package app.ui.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.core.DensityUtils;

/**
 * One tab of a segmented tab bar: the tab's title, followed by a small trailing image (the
 * drop-down arrow of a tab that opens a menu). The arrow's visibility is an alpha from 0 (hidden)
 * to 1; null means the tab has no arrow.
 */
public class ArrowView extends LinearLayout {
    public final AppCompatTextView titleLabel;
    private final AppCompatImageView trailingImageView;
    private Float arrowVisibility;
    /** The running fade of the trailing image, kept so that it can be reached later. */
    public ObjectAnimator arrowAnimator;

    public ArrowView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleLabel = new AppCompatTextView(context);
        titleLabel.setSingleLine(true);
        addView(titleLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        trailingImageView = new AppCompatImageView(context);
        trailingImageView.setAlpha(0.0f);
        trailingImageView.setVisibility(View.GONE);
        LayoutParams arrowParams = new LayoutParams(DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
        arrowParams.setMarginStart(DensityUtils.dpToPx(2));
        addView(trailingImageView, arrowParams);
    }

    public final AppCompatImageView getTrailingImageView$UIComponents_release() {
        return trailingImageView;
    }

    public final Float getArrowVisibility() {
        return arrowVisibility;
    }

    /** Shows the trailing image at the given alpha; null takes it out of the layout. */
    public final void setArrowVisibility(Float visibility) {
        this.arrowVisibility = visibility;
        float alpha = visibility != null ? visibility.floatValue() : 0.0f;
        if (arrowAnimator != null) {
            arrowAnimator.cancel();
            arrowAnimator = null;
        }
        trailingImageView.setAlpha(alpha);
        trailingImageView.setVisibility(visibility != null ? View.VISIBLE : View.GONE);
    }
}
