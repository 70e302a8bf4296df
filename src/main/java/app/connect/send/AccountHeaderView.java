/*
 * Builds a compact header row: a 40dp avatar in a frame at the start, and a vertical column with a
 * title above a subtitle after it. The constructor sets no text or image, so those stay empty
 * until they are set through the public fields. Layout comes from ConstraintsDispatch variant 0,
 * which centers both pieces vertically. applyTheme sets a rounded background and the two text
 * colors.
 */
package app.connect.send;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.chain.view.AvatarView;
import app.chain.view.ColorModel;
import app.chain.view.Rounding;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.ui4.InitialsAvatarView;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import androidx.constraintlayout.widget.ConstraintLayout;

import theme.ColorResolver;
import theme.ColorRole;

public final class AccountHeaderView extends ThemedConstraintLayout implements ThemeAware {
    public final FrameLayout avatarFrame;
    public final AvatarView avatar;
    public InitialsAvatarView badge;
    public final BaseView titleText;
    public final BaseView subtitleText;
    public final LinearLayout textColumn;

    public AccountHeaderView(Context context) {
        super(context);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setId(View.generateViewId());
        this.avatarFrame = frameLayout;
        AvatarView avatarView = new AvatarView(context);
        avatarView.setId(View.generateViewId());
        avatarView.setDefaultRounding(app.chain.view.DefaultRounding.INSTANCE);
        avatarView.setDefaultPlaceholder(new ColorModel(ColorRole.Transparent));
        this.avatar = avatarView;
        BaseView titleView = new BaseView(context);
        titleView.setId(View.generateViewId());
        // The title size goes through FontLoader.textSize, while the subtitle below uses a fixed
        // 13 with no weight.
        titleView.setStyle(FontLoader.textSize(16.0f), FontWeight.Medium);
        this.titleText = titleView;
        BaseView subtitleView = new BaseView(context);
        subtitleView.setId(View.generateViewId());
        subtitleView.setStyle(13.0f, null);
        this.subtitleText = subtitleView;
        LinearLayout column = new LinearLayout(context);
        column.setId(View.generateViewId());
        // Orientation 1 is vertical, so the title sits directly above the subtitle.
        column.setOrientation(1);
        column.addView(titleView);
        column.addView(subtitleView);
        this.textColumn = column;
        frameLayout.addView(avatarView, new FrameLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40)));
        this.addView(frameLayout, new ConstraintLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40)));
        // Width 0 is match-constraint, so the column's width comes from its constraints: 12dp
        // after the avatar frame and 16dp from the end.
        this.addView(column, new ConstraintLayout.LayoutParams(0, -2));
        this.setConstraints(new ConstraintsDispatch(0, this));
        // Called after every field is set because it reads the title and subtitle views.
        this.applyTheme();
    }

    @Override
    public final void applyTheme() {
        // Passes 0 and the converted ActionConfig.cornerRadius as two separate radius arguments,
        // unlike the single-radius outline helper used by the other cards in this package.
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.color(ColorRole.Background), 0.0f, DensityUtils.dpToPxFloat(ActionConfig.cornerRadius));
        int titleColor = ColorResolver.color(ColorRole.PrimaryText);
        this.titleText.setTextColor(titleColor);
        int subtitleColor = ColorResolver.color(ColorRole.SecondaryText);
        this.subtitleText.setTextColor(subtitleColor);
    }
}
