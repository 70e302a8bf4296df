/*
 * Builds a centred vertical column of three children, always added in the same order: a fixed-size
 * animation slot, the title and the description. The constructor chooses what the slot shows from
 * the illustration's runtime type and hides the parts that have nothing to show. It ends with
 * applyTheme so both labels get their colour roles, and later calls of applyTheme recolour them
 * again.
 */
package app.ui4;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.core.DensityUtils;
import app.ui3.AnimationView;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.wallet.ui2.FontWeight;

import kotlin.jvm.functions.Function0;

import theme.ColorRole;

/**
 * A centred header: an illustration (a looping animation for an AnimationItem), a large title
 * and a secondary-coloured description below it. onStart runs once the animation starts.
 */
public class IllustratedView extends LinearLayout implements ThemeAware {

    public static final int ILLUSTRATION_SIZE_DP = 124;

    public final RowItem illustration;
    public final AnimationView animationView;
    public final BaseView titleLabel;
    public final BaseView descriptionLabel;

    public IllustratedView(Context context, RowItem illustration, int topMargin, CharSequence title, CharSequence description, Function0 onStart, int mask) {
        super(context);
        this.illustration = illustration;
        setId(View.generateViewId());
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // topMargin becomes top padding of the whole column, so it pushes all three children down
        // together.
        setPadding(0, topMargin, 0, 0);

        animationView = new AnimationView(context);
        // Only an AnimationItem plays, and it loops. For any other illustration onStart is never
        // invoked and the slot is gone, so the title rises to the top.
        if (illustration instanceof AnimationItem item) {
            animationView.play(item.animation, true, onStart);
        } else {
            animationView.setVisibility(GONE);
        }
        addView(animationView, new LayoutParams(DensityUtils.dp(ILLUSTRATION_SIZE_DP), DensityUtils.dp(ILLUSTRATION_SIZE_DP)));

        titleLabel = new BaseView(context);
        titleLabel.setTextStyle(28.0f, FontWeight.Medium);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setText(title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = DensityUtils.dp(24);
        addView(titleLabel, titleParams);

        descriptionLabel = new BaseView(context);
        descriptionLabel.setTextStyle(17.0f, FontWeight.Regular);
        descriptionLabel.setGravity(Gravity.CENTER);
        descriptionLabel.setText(description);
        // A null or empty description is gone, which also drops its 12 dp top margin from the
        // layout.
        descriptionLabel.setVisibility(description == null || description.length() == 0 ? GONE : VISIBLE);
        LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = DensityUtils.dp(12);
        addView(descriptionLabel, descriptionParams);

        // Called last because it reads titleLabel and descriptionLabel, which are only set above.
        applyTheme();
    }

    @Override
    public void applyTheme() {
        titleLabel.setTextColor(ColorRole.PrimaryText);
        descriptionLabel.setTextColor(ColorRole.SecondaryText);
    }
}
