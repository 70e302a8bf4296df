/*
 * Builds a centered card for one account and user: an avatar row where the account icon overlaps
 * the user's avatar, a large title, and a rounded pill holding an inline icon plus the user's name
 * and handle. The constructor creates every child view, gives each a generated id and stores it in
 * a final field. It then adds the three groups to this ConstraintLayout, positions them with a
 * ConstraintSetApplier, and ends with applyTheme. applyTheme colors the title, the pill text, the
 * pill icon and the pill background, and it reads those fields, so it can only run once they are
 * assigned.
 */
package app.connect.send;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.chain.view.AvatarView;
import app.chain.view.ColorModel;
import app.chain.view.ImageContent;
import app.chain.view.Rounding;
import app.chain.view.UrlModel;
import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;
import app.torrerel.air.walletcore.models.AccountMfa;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui3.BaseView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.ui4.AccountIconView;
import app.ui4.InitialsAvatarView;
import app.ui4.ViewItem;
import app.wallet.ui2.FontWeight;

import com.tonorganizationae.wallet.R;

import androidx.constraintlayout.widget.ConstraintLayout;

import dialog.ConstraintSetApplier;

import androidx.appcompat.widget.AppCompatImageView;

import text.ArgEncoder;

import theme.ColorResolver;
import theme.ColorRole;

public final class AccountCardView extends ThemedConstraintLayout implements ThemeAware {
    public final AccountIconView accountBadge;
    public final LinearLayout avatarRow;
    public final BaseView nameText;
    public final AppCompatImageView icon;
    public final BaseView handleText;
    public final LinearLayout infoRow;

    public AccountCardView(Context context, String title, AccountMfa.User user, MAccount account) {
        super(context);
        AccountIconView accountIconView = new AccountIconView(context, new ViewItem(DensityUtils.dpToPxFloat(28.0f)));
        accountIconView.setId(View.generateViewId());
        // The account is optional; with a null account the icon view stays unbound but still takes
        // its 80dp slot in the row.
        if(account != null) {
            accountIconView.bind(account);
        }
        this.accountBadge = accountIconView;
        InitialsAvatarView initialsView = new InitialsAvatarView(context, user);
        initialsView.setId(View.generateViewId());
        AvatarView avatarView = new AvatarView(context);
        avatarView.setId(View.generateViewId());
        avatarView.setDefaultRounding(app.chain.view.DefaultRounding.INSTANCE);
        avatarView.setDefaultPlaceholder(new ColorModel(ColorRole.Transparent));
        // Without a URL nothing is loaded, and the initials view underneath remains the avatar
        // that is seen.
        String avatarUrl = user.getAvatarUrl();
        if(avatarUrl != null) {
            avatarView.load(new ImageContent(new UrlModel(avatarUrl), 0, 0, null, null, 0x3E), null);
        }
        FrameLayout avatarFrame = new FrameLayout(context);
        avatarFrame.setId(View.generateViewId());
        // Both children fill the frame; the avatar view is added second, so it draws on top of the
        // initials.
        avatarFrame.addView(initialsView, new FrameLayout.LayoutParams(-1, -1));
        avatarFrame.addView(avatarView, new FrameLayout.LayoutParams(-1, -1));
        LinearLayout avatarLayout = new LinearLayout(context);
        avatarLayout.setId(View.generateViewId());
        avatarLayout.setOrientation(0);
        avatarLayout.setGravity(17);
        android.widget.LinearLayout.LayoutParams badgeParams = new android.widget.LinearLayout.LayoutParams(DensityUtils.dpToPx(80), DensityUtils.dpToPx(80));
        // The negative end margin pulls the avatar frame 28dp back over the badge, so the two 80dp
        // views overlap and the row is 80 + 80 - 28 = 132dp wide instead of 160dp.
        badgeParams.setMarginEnd(-DensityUtils.dpToPx(28));
        avatarLayout.addView(accountIconView, badgeParams);
        avatarLayout.addView(avatarFrame, new android.widget.LinearLayout.LayoutParams(DensityUtils.dpToPx(80), DensityUtils.dpToPx(80)));
        // With clipping off here and on the card itself, the overlapping part of the avatar row
        // can draw past its children's own bounds.
        avatarLayout.setClipChildren(false);
        this.avatarRow = avatarLayout;
        BaseView nameView = new BaseView(context);
        nameView.setId(View.generateViewId());
        nameView.setStyle(28.0f, FontWeight.Medium);
        nameView.setGravity(17);
        nameView.setText(title);
        this.nameText = nameView;
        AppCompatImageView iconView = new AppCompatImageView(context);
        iconView.setId(View.generateViewId());
        iconView.setImageDrawable(ResourceDrawables.getDrawable(context, R.drawable.ic_tg_inline));
        this.icon = iconView;
        BaseView handleView = new BaseView(context);
        handleView.setId(View.generateViewId());
        handleView.setStyle(17.0f, FontWeight.Medium);
        String username = user.getUsername();
        String handle = user.getName();
        // The handle is the user's name alone, or the name followed by " · @" and the username. An
        // empty username is treated like a missing one; for example, name "Team" with username
        // "team" gives "Team · @team".
        if(username != null && username.length() > 0) {
            handle = ArgEncoder.concat(handle, " \u00B7 @", username);
        }
        handleView.setText(handle);
        this.handleText = handleView;
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setId(View.generateViewId());
        infoLayout.setOrientation(0);
        infoLayout.setGravity(16);
        // Padding is 10dp before the icon, 14dp after the text and 6dp above and below; 17 on the
        // line before is Gravity.CENTER_VERTICAL, so the icon and the text line up on their
        // middles.
        infoLayout.setPadding(DensityUtils.dpToPx(10), DensityUtils.dpToPx(6), DensityUtils.dpToPx(14), DensityUtils.dpToPx(6));
        android.widget.LinearLayout.LayoutParams iconParams = new android.widget.LinearLayout.LayoutParams(DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));
        iconParams.setMarginEnd(DensityUtils.dpToPx(4));
        infoLayout.addView(iconView, iconParams);
        infoLayout.addView(handleView, new android.widget.LinearLayout.LayoutParams(-2, -2));
        this.infoRow = infoLayout;
        this.setClipChildren(false);
        // The row wraps its width (-2) but is fixed at 80dp tall, matching the height of its two
        // children.
        this.addView(avatarLayout, new ConstraintLayout.LayoutParams(-2, DensityUtils.dpToPx(80)));
        this.addView(nameView, new ConstraintLayout.LayoutParams(-1, -2));
        this.addView(infoLayout, new ConstraintLayout.LayoutParams(-2, -2));
        this.setConstraints(new ConstraintSetApplier(29, this));
        // Runs last because it reads the name, handle, icon and pill fields assigned above.
        this.applyTheme();
    }

    @Override
    public final void applyTheme() {
        this.accountBadge.updateColors();
        int nameColor = ColorResolver.color(ColorRole.PrimaryText);
        this.nameText.setTextColor(nameColor);
        int handleColor = ColorResolver.color(ColorRole.Tint);
        this.handleText.setTextColor(handleColor);
        // The icon and the handle text share the Tint role, and the pill background below is
        // derived from that same color.
        this.icon.setColorFilter(ColorResolver.color(ColorRole.Tint));
        int tint = ColorResolver.color(ColorRole.Tint);
        // The pill color is the tint passed through withAlpha with 26, and the pill is given a
        // 100dp corner radius, far larger than its padded height.
        int background = ColorUtils.withAlpha(tint, 26);
        float radius = DensityUtils.dpToPxFloat(100.0f);
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this.infoRow, background, radius, false);
    }
}
