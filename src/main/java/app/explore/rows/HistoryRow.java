/*
 * Renders a 60dp explore-history row with a 24dp avatar at the start, a title, and a subtitle that
 * shows relative time. bindHistoryItem shows the tinted placeholder icon and a regular-weight
 * title, with only the relative time below it. bindVisitedSite loads the site's favicon, uses a
 * medium-weight title, and shows the URL host plus the visit time. Children are created lazily,
 * added in onInitialize and placed by applyConstraints. Each bind sets isLastItem before calling
 * applyTheme, so the background rounding follows the row's position.
 */
package app.explore.rows;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.torrerel.air.walletcore.models.MExploreHistory;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.chain.view.AvatarView;
import app.chain.view.ImageContent;
import app.chain.view.UrlModel;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.display.DateFormatter;

import app.settings.rows.SettingsViewFactory;

import app.ui.factory2.ViewFactory;
import app.ui.item.ActionClickListener;
import app.ui.transfer.ConstraintSetter;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Date;

import theme.ColorResolver;
import theme.ColorRole;

public final class HistoryRow extends CellView implements ThemeAware {
    public boolean isLastItem;
    /**
     * Loaded once in the constructor and reused by every bindHistoryItem call. It may be null,
     * which applyTheme checks, and applyTheme re-tints it so a theme change reaches it.
     */
    public final Drawable placeholderIcon;
    public final Lazy historyImageLazy;
    public final Lazy titleLazy;
    public final Lazy subtitleLazy;

    public HistoryRow(Context context) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(60)), 0);
        this.placeholderIcon = ResourceDrawables.getDrawable(context, R.drawable.ic_history);
        this.historyImageLazy = LazyKt.lazy(new SettingsViewFactory(context, 18));
        this.titleLazy = LazyKt.lazy(new SettingsViewFactory(context, 19));
        this.subtitleLazy = LazyKt.lazy(new SettingsViewFactory(context, 20));
    }

    /**
     * The layout matches the other 60dp rows: the image sits 18 from the start and is centered
     * vertically, and both labels start at 56 with 12 kept from the end. The subtitle sits 1 below
     * the title, which starts 9.5 from the top.
     */
    public static void applyConstraints(HistoryRow historyRow, ConstraintAligner constraintAligner) {
        constraintAligner.toStart(historyRow.getHistoryImageView(), 18.0f);
        constraintAligner.toCenterY(historyRow.getHistoryImageView(), 0.0f);
        constraintAligner.toStart(historyRow.getTitleLabel(), 56.0f);
        constraintAligner.toTop(historyRow.getTitleLabel(), 9.5f);
        constraintAligner.toEnd(historyRow.getTitleLabel(), 12.0f);
        constraintAligner.toStart(historyRow.getSubtitleLabel(), 56.0f);
        constraintAligner.topToBottom(historyRow.getSubtitleLabel(), historyRow.getTitleLabel(), 1.0f);
        constraintAligner.toEnd(historyRow.getSubtitleLabel(), 12.0f);
    }

    private final AvatarView getHistoryImageView() {
        return (AvatarView) this.historyImageLazy.getValue();
    }

    private final BaseView getSubtitleLabel() {
        return (BaseView) this.subtitleLazy.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(getHistoryImageView(), new ConstraintLayout.LayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)));
        addView(getTitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        addView(getSubtitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        // Runs after all children are added, because the constraints refer to them.
        setConstraints(new ConstraintSetter(12, this));
    }

    public final void bindHistoryItem(MExploreHistory.HistoryItem site, boolean z, ViewFactory viewFactory) {
        this.isLastItem = z;
        setOnClickListener(new ActionClickListener(18, viewFactory));
        // The avatar is reset before the new image is set, so nothing from an earlier bind stays
        // behind.
        getHistoryImageView().reset();
        getHistoryImageView().setImageDrawable(this.placeholderIcon);
        // The style is set on every bind because the two modes use different weights; otherwise a
        // row last bound in the other mode would keep that mode's weight.
        getTitleLabel().setStyle(FontLoader.fontSize(16.0f), FontWeight.Regular);
        getTitleLabel().setText(site.getTitle());
        // A null visit date gives the subtitle null text. Otherwise the Long is read as epoch
        // milliseconds through the Date constructor and formatted relative to now with the "$ago"
        // argument.
        getSubtitleLabel().setText(site.getVisitDate() == null ? null : DateFormatter.formatRelative(new Date(site.getVisitDate().longValue()), "$ago"));
        applyTheme();
    }

    public final void bindVisitedSite(MExploreHistory.VisitedSite site, boolean z, ViewFactory viewFactory) {
        this.isLastItem = z;
        setOnClickListener(new ActionClickListener(19, viewFactory));
        getHistoryImageView().reset();
        getHistoryImageView().setImage(new ImageContent(new UrlModel(site.getFavicon()), 0, 0, null, null, 62), null);
        getTitleLabel().setStyle(FontLoader.fontSize(16.0f), FontWeight.Medium);
        getTitleLabel().setText(site.getTitle());
        // Here getVisitDate is passed straight to Date without a null check, unlike the nullable
        // value in bindHistoryItem. The host comes from Uri.parse on the site URL.
        getSubtitleLabel().setText(Uri.parse(site.getUrl()).getHost() + " · " + DateFormatter.formatRelative(new Date(site.getVisitDate()), "$visited_ago"));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.getColor(ColorRole.Background), 0.0f, this.isLastItem ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
        setRippleBackground(ColorResolver.getColor(ColorRole.BackgroundRipple), 0.0f, this.isLastItem ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
        Drawable drawable = this.placeholderIcon;
        if (drawable != null) {
            // Re-tinted on each theme pass so the placeholder follows the current secondary text
            // color.
            drawable.setTint(ColorResolver.getColor(ColorRole.SecondaryText));
        }
    }

    /**
     * Only stores the flag; the background changes on the next applyTheme, which each bind method
     * calls.
     */
    public final void setLastItem(boolean isLastItem) {
        this.isLastItem = isLastItem;
    }
}
