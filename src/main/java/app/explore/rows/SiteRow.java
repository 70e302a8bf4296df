/*
 * Renders a 60dp row for one visited site: a 24dp favicon avatar, the site title, and the host
 * plus the relative visit time. Unlike the sibling rows it has no last-item flag. applyTheme
 * always uses the ActionConfig radius and draws an outlined background in the primary text color
 * with alpha 15. bindSite stores the site so getSite can return it, fills the three views and
 * applies the theme again.
 */
package app.explore.rows;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.content.Context;
import android.net.Uri;

import app.torrerel.air.walletcore.models.MExploreHistory;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;

import app.core.ColorUtils;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.display.DateFormatter;

import app.explore.ItemListener;

import app.settings.rows.SettingsViewFactory;

import app.ui.item.ActionClickListener;
import app.ui.transfer.ConstraintSetter;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Date;

import theme.ColorResolver;
import theme.ColorRole;

public final class SiteRow extends CellView implements ThemeAware {
    /**
     * Holds the last bound site; it is null until bindSite or setSite runs.
     */
    public MExploreHistory.VisitedSite site;
    public final ItemListener listener;
    public final Lazy logoImageLazy;
    public final Lazy titleLazy;
    public final Lazy subtitleLazy;

    public SiteRow(Context context, ItemListener listener) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(60)), 0);
        this.listener = listener;
        this.logoImageLazy = LazyKt.lazy(new SettingsViewFactory(context, 22));
        this.titleLazy = LazyKt.lazy(new SettingsViewFactory(context, 23));
        this.subtitleLazy = LazyKt.lazy(new SettingsViewFactory(context, 24));
    }

    /**
     * Same placement as the other 60dp rows: the logo sits 18 from the start and is centered
     * vertically, and the labels start at 56 with 12 kept from the end. The subtitle sits 1 below
     * the title, which starts 9.5 from the top.
     */
    public static void applyConstraints(SiteRow siteRow, ConstraintAligner constraintAligner) {
        constraintAligner.toStart(siteRow.getLogoImageView(), 18.0f);
        constraintAligner.toCenterY(siteRow.getLogoImageView(), 0.0f);
        constraintAligner.toStart(siteRow.getTitleLabel(), 56.0f);
        constraintAligner.toTop(siteRow.getTitleLabel(), 9.5f);
        constraintAligner.toEnd(siteRow.getTitleLabel(), 12.0f);
        constraintAligner.toStart(siteRow.getSubtitleLabel(), 56.0f);
        constraintAligner.topToBottom(siteRow.getSubtitleLabel(), siteRow.getTitleLabel(), 1.0f);
        constraintAligner.toEnd(siteRow.getSubtitleLabel(), 12.0f);
    }

    private final AvatarView getLogoImageView() {
        return (AvatarView) this.logoImageLazy.getValue();
    }

    private final BaseView getSubtitleLabel() {
        return (BaseView) this.subtitleLazy.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(getLogoImageView(), new ConstraintLayout.LayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)));
        addView(getTitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        addView(getSubtitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        setConstraints(new ConstraintSetter(14, this));
        // The listener is set once at initialization and is handed the row itself rather than a
        // site; bindSite does not replace it.
        setOnClickListener(new ActionClickListener(21, this));
    }

    public final void bindSite(MExploreHistory.VisitedSite site) {
        // The site is stored first, so the row's site field already holds this site while the
        // views are filled.
        this.site = site;
        AvatarView logoImageView = getLogoImageView();
        // The favicon URL is wrapped in a UrlModel and then in ImageContent. Each bind replaces
        // the avatar's image without resetting the view first.
        ImageContent content = new ImageContent(new UrlModel(site.getFavicon()), 0, 0, null, null, 62);
        logoImageView.setImage(content, null);
        getTitleLabel().setText(site.getTitle());
        // The subtitle joins the URL's host, a middle dot and the visit time, formatted relative
        // to now with the "$visited_ago" argument.
        getSubtitleLabel().setText(Uri.parse(site.getUrl()).getHost() + " · " + DateFormatter.formatRelative(new Date(site.getVisitDate()), "$visited_ago"));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        // The fill color is the primary text color with its alpha set to 15 by
        // ColorUtils.withAlpha, and the corners use the ActionConfig radius converted by
        // DensityUtils.dpF.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(this, ColorUtils.withAlpha(ColorResolver.getColor(ColorRole.PrimaryText), 15), DensityUtils.dpF(ActionConfig.cornerRadius), false);
        ThemedConstraintLayout.applyRippleBackground(this, ColorResolver.getColor(ColorRole.BackgroundRipple), DensityUtils.dpF(ActionConfig.cornerRadius), 4);
    }

    public final MExploreHistory.VisitedSite getSite() {
        return this.site;
    }

    /**
     * Stores the site without touching the views; only bindSite refreshes them.
     */
    public final void setSite(MExploreHistory.VisitedSite site) {
        this.site = site;
    }
}
