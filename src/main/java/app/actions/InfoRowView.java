/*
 * Builds a tappable list row: a circular icon, a one-line title, subtitle and action text, all
 * inside a container whose background can be rounded and shadowed. The constructor creates and
 * adds the child views, installs layout rules through ConstraintSetter and themes the row once.
 * bind then fills in content, rebuilds the title and subtitle constraints through
 * ConstraintUpdater depending on whether an icon is shown, wires the click and re-themes.
 * applyTheme reads the highlighted and elevated flags, so bind stores them before calling it.
 */
package app.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.RadiusModel;
import app.chain.view.UrlModel;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import layout.ConstraintParams;
import java.util.List;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class InfoRowView extends CellView implements ThemeAware {
    public final AvatarView iconView;
    public final BaseView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView actionView;
    public final ThemedConstraintLayout container;
    /**
     * Shadow size used only when elevated is true, computed once in the constructor from
     * ActionConfig.spacingA minus 1.5 dp.
     */
    public final float elevation;
    /**
     * Both flags start false, so the constructor's applyTheme call draws a square background with
     * no shadow.
     */
    public boolean highlighted;
    public boolean elevated;

    public InfoRowView(Context context) {
        super(context, new ConstraintParams(ConstraintParams.MATCH_PARENT, ConstraintParams.WRAP_CONTENT), 0);
        Intrinsics.checkNotNullParameter(context, "context");
        elevation = DensityUtils.dpFloat(ActionConfig.spacingA - 1.5f);

        AvatarView iconView = new AvatarView(context);
        iconView.setLayoutParams(
                new ConstraintParams(DensityUtils.dpInt(40), DensityUtils.dpInt(40)));
        // A 20 dp corner radius on a 40 by 40 dp icon makes it a circle.
        iconView.setDefaultRounding(new RadiusModel(DensityUtils.dpFloat(20.0f)));
        this.iconView = iconView;

        BaseView titleView = new BaseView(context);
        titleView.setTextSizeAndWeight(FontLoader.scaledSize(16.0f),
                FontWeight.Medium);
        titleView.setLineHeight(2, 24.0f);
        titleView.setIncludeFontPadding(false);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        this.titleView = titleView;

        AppCompatTextView subtitleView = new AppCompatTextView(context, null);
        // Each plain text view gets a unique generated id so the constraint rules can refer to it.
        subtitleView.setId(View.generateViewId());
        subtitleView.setTextSize(2, 13.0f);
        subtitleView.setLineHeight(2, 16.0f);
        subtitleView.setIncludeFontPadding(false);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTypeface(FontLoader.getTypeface(
                FontWeight.Medium));
        subtitleView.setMaxLines(1);
        this.subtitleView = subtitleView;

        AppCompatTextView actionView = new AppCompatTextView(context, null);
        actionView.setId(View.generateViewId());
        actionView.setTextSize(2, 13.0f);
        actionView.setLineHeight(2, 16.0f);
        actionView.setIncludeFontPadding(false);
        actionView.setEllipsize(TextUtils.TruncateAt.END);
        actionView.setTypeface(FontLoader.getTypeface(
                FontWeight.Medium));
        actionView.setMaxLines(1);
        this.actionView = actionView;

        // The container has a fixed height of 60 dp; its children are laid out inside it.
        ThemedConstraintLayout container = new ThemedConstraintLayout(context,
                new ConstraintParams(ConstraintParams.MATCH_PARENT, DensityUtils.dpInt(60)));
        container.addView(iconView);
        // Title and subtitle are added with zero width, while the action view wraps its content.
        container.addView(titleView,
                new ConstraintParams(0, ConstraintParams.WRAP_CONTENT));
        container.addView(subtitleView,
                new ConstraintParams(0, ConstraintParams.WRAP_CONTENT));
        container.addView(actionView,
                new ConstraintParams(ConstraintParams.WRAP_CONTENT,
                        ConstraintParams.WRAP_CONTENT));
        // Inner rules go on the container and outer rules on the row itself, each through its own
        // ConstraintSetter index.
        container.setConstraints(new ConstraintSetter(this, 0));
        this.container = container;

        addView(container);
        setConstraints(new ConstraintSetter(this, 1));
        applyTheme();
    }

    /**
     * title and subtitle must be non-null. A null iconUrl hides the icon, a null actionText hides
     * the action text, and a null onClick leaves the row unclickable.
     */
    public final void bind(String iconUrl, String title, String subtitle, String actionText,
                           boolean highlighted, boolean elevated, Function0 onClick) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.highlighted = highlighted;
        this.elevated = elevated;

        boolean hasIcon = iconUrl != null;
        if (hasIcon) {
            AvatarView avatarView = iconView;
            avatarView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNull(iconUrl);
            avatarView.setContent(
                    new ImageContent(new UrlModel(iconUrl), 0, 0, null,
                            null, 62), null);
        } else {
            // Without a URL the previous image is cleared, since bind can run again on the same
            // row, and the icon is set to GONE so it leaves the layout.
            iconView.clear();
            iconView.setVisibility(View.GONE);
        }
        // Rebuilt on every bind so the text start follows the icon, 12 after it when shown or 16
        // from the layout's start when bind(null, ...) hides it.
        container.setConstraints(new ConstraintUpdater(hasIcon, this, 0));

        titleView.setText(title);
        subtitleView.setText(subtitle);

        actionView.setVisibility(actionText != null ? View.VISIBLE : View.GONE);
        // Setting an empty string rather than leaving the old text ensures no text from an earlier
        // bind stays behind the hidden view.
        actionView.setText(actionText != null ? actionText : "");

        // With a null onClick the listener is removed and clickable is false, so a rebound row
        // stops responding to taps.
        ActionCallback action = onClick != null ? new ActionCallback(onClick, 0) : null;
        ThemedConstraintLayout themedConstraintLayout = container;
        themedConstraintLayout.setOnClickListener(
                action != null ? new ClickHandler(0, action) : null);
        themedConstraintLayout.setClickable(onClick != null);

        applyTheme();
    }

    @Override
    public final void applyTheme() {
        List palette = ThemeColors.palette;
        int backgroundColor = ColorResolver.resolve(ColorRole.Background);

        // Highlighted rows get corners of ActionConfig.spacingB dp and other rows square corners;
        // elevated rows get the precomputed shadow.
        float radius = highlighted
                ? DensityUtils.dpFloat(ActionConfig.spacingB)
                : 0f;
        float shadow = elevated ? elevation : 0.0f;
        ViewExtensionsKt.setRoundedBackground(container, backgroundColor, radius, shadow);

        // Colors are resolved on every call, so running applyTheme again after a theme change
        // picks up the new colors.
        titleView.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        subtitleView.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        actionView.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }
}
