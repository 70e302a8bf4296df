/*
 * Shows a token avatar and an amount as a single horizontal row centred in the container. Both
 * child views get generated ids and stay reachable through public fields, so callers fill in the
 * image and the text after construction.
 */
package amounts;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import app.chain.view.AvatarView;
import app.core.DensityUtils;
import app.ui3.BaseView;

/**
 * An amount line: the token's avatar followed by the amount text, centred in one row.
 */
public final class LabelContainer extends LinearLayout {
    public final AvatarView avatar;
    public final BaseView amountLabel;

    public LabelContainer(Context context) {
        super(context);
        setId(View.generateViewId());
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        AvatarView avatarView = new AvatarView(context);
        avatarView.setId(View.generateViewId());
        this.avatar = avatarView;
        BaseView label = new BaseView(context);
        label.setId(View.generateViewId());
        // Keeps the amount on one line, so a long value never wraps and grows the row taller.
        label.setSingleLine();
        this.amountLabel = label;
        // The avatar has a fixed 36 by 36 dp size, and the 8 dp end margin puts the gap on the
        // text side in both left-to-right and right-to-left layouts.
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(DensityUtils.dp(36), DensityUtils.dp(36));
        avatarParams.setMarginEnd(DensityUtils.dp(8));
        addView(avatarView, avatarParams);
        addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The amount text view. */
    public final BaseView getLbl() {
        return this.amountLabel;
    }
}
