/*
 * Renders a full-width, 60dp-high row with a 24dp account icon at the start and a title above a
 * subtitle. It can be filled from a match that carries a full account or from a wallet-info match
 * that has only a name, an address, a domain and a chain. The three child views are created
 * lazily, attached in onInitialize and placed by applyConstraints. Each bind method sets the
 * texts, installs a click listener that holds the match, and then calls applyTheme. isLastItem is
 * set before that call, so the corner rounding matches the row's position.
 */
package app.explore.rows;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.content.Context;

import app.torrerel.air.walletcore.models.MAccount;

import app.explore.ItemListener;
import app.explore.MyWalletMatch;
import app.explore.WalletInfoMatch;
import app.explore.click.MatchClickListener;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.display.TextFormatUtils;

import app.settings.rows.SettingsViewFactory;

import app.ui.transfer.ConstraintSetter;

import app.ui4.AccountIconView;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;

import text.ArgEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;

import theme.ColorResolver;
import theme.ColorRole;

public final class AccountRow extends CellView implements ThemeAware {
    /**
     * Set by both bind methods. When it is true, applyTheme passes the ActionConfig corner radius,
     * converted by DensityUtils.dpF, as the last radius argument; otherwise it passes 0.
     */
    public boolean isLastItem;
    public final ItemListener secondaryListener;
    public final ItemListener primaryListener;
    /**
     * Each lazy holder builds its view once, on the first getter call, and the getters cast the
     * value to the view type this row expects.
     */
    public final Lazy iconLazy;
    public final Lazy titleLazy;
    public final Lazy subtitleLazy;

    public AccountRow(Context context, ItemListener secondaryListener, ItemListener primaryListener) {
        // -1 is MATCH_PARENT, so the row spans its parent's width at a fixed 60dp height.
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(60)), 0);
        this.secondaryListener = secondaryListener;
        this.primaryListener = primaryListener;
        this.iconLazy = LazyKt.lazy(new SettingsViewFactory(context, 25));
        this.titleLazy = LazyKt.lazy(new SettingsViewFactory(context, 26));
        this.subtitleLazy = LazyKt.lazy(new SettingsViewFactory(context, 27));
    }

    /**
     * The icon sits 18 from the start and is centered vertically. Both labels start at 56 and keep
     * 12 from the end, so the text stays clear of the icon. The title starts 9.5 from the top, and
     * the subtitle hangs 1 below the title.
     */
    public static void applyConstraints(AccountRow accountRow, ConstraintAligner constraintAligner) {
        constraintAligner.toStart(accountRow.getIconView(), 18.0f);
        constraintAligner.toCenterY(accountRow.getIconView(), 0.0f);
        constraintAligner.toStart(accountRow.getTitleLabel(), 56.0f);
        constraintAligner.toTop(accountRow.getTitleLabel(), 9.5f);
        constraintAligner.toEnd(accountRow.getTitleLabel(), 12.0f);
        constraintAligner.toStart(accountRow.getSubtitleLabel(), 56.0f);
        constraintAligner.topToBottom(accountRow.getSubtitleLabel(), accountRow.getTitleLabel(), 1.0f);
        constraintAligner.toEnd(accountRow.getSubtitleLabel(), 12.0f);
    }

    private final AccountIconView getIconView() {
        return (AccountIconView) this.iconLazy.getValue();
    }

    private final BaseView getSubtitleLabel() {
        return (BaseView) this.subtitleLazy.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLazy.getValue();
    }

    @Override
    public final void onInitialize() {
        addView(getIconView(), new ConstraintLayout.LayoutParams(DensityUtils.dp(24), DensityUtils.dp(24)));
        // Width 0 is ConstraintLayout's match-constraint, so each label stretches between its
        // start and end constraints; height -2 wraps its content.
        addView(getTitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        addView(getSubtitleLabel(), new ConstraintLayout.LayoutParams(0, -2));
        // Constraints are applied only after all three children are added, because they refer to
        // these views.
        setConstraints(new ConstraintSetter(15, this));
    }

    public final void bindAddress(MyWalletMatch match, boolean lastItem) {
        String address = match.address;
        this.isLastItem = lastItem;
        MAccount account = match.account;
        AccountIconView iconView = getIconView();
        iconView.bind(account);
        String name = account.name;
        // A zero-length account name counts as no name. The title then falls back to the address
        // shortened by trimToLengthMiddle with 6 as both bounds, and a null address is treated as
        // "".
        if (name.length() <= 0) {
            name = null;
        }
        getTitleLabel().setText(name == null ? TextFormatUtils.trimToLengthMiddle(6, address == null ? "" : address, 6) : name);
        // The subtitle always shows the shortened address, so an unnamed account shows the same
        // text in both labels.
        getSubtitleLabel().setText(TextFormatUtils.trimToLengthMiddle(6, address == null ? "" : address, 6));
        setOnClickListener(new MatchClickListener(20, this, match));
        applyTheme();
    }

    public final void bindWalletInfo(WalletInfoMatch info) {
        String address = info.address;
        // Wallet-info rows are always treated as last, so they always get the rounded radius.
        this.isLastItem = true;
        String name = info.name;
        // A null name and an empty name both mean no name.
        if (name == null || name.length() <= 0) {
            name = null;
        }
        AccountIconView iconView = getIconView();
        // The icon is given the name, which may be null, and the address instead of an account
        // object.
        iconView.updateContent(null, name, address);
        getTitleLabel().setText(name != null ? name : TextFormatUtils.trimToLengthMiddle(6, address, 6));
        BaseView subtitleLabel = getSubtitleLabel();
        String subtitle;
        if (name != null) {
            // With a name shown as title, the subtitle carries the shortened address, prefixed by the domain if known
            subtitle = TextFormatUtils.trimToLengthMiddle(6, address, 6);
            String domain = info.domain;
            if (domain != null) {
                String joined = ArgEncoder.concat(domain, " · ", subtitle);
                // For example, domain "d" gives "d · " followed by the shortened address; if
                // concat returns null, the plain shortened address is kept.
                if (joined != null) {
                    subtitle = joined;
                }
            }
        } else {
            // Without a name the shortened address is already the title, so the subtitle shows the
            // chain's display name instead.
            subtitle = info.chain.getDisplayName();
        }
        subtitleLabel.setText(subtitle);
        setOnClickListener(new MatchClickListener(19, this, info));
        applyTheme();
    }

    @Override
    public final void applyTheme() {
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.getColor(ColorRole.Background), 0.0f, this.isLastItem ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
        setRippleBackground(ColorResolver.getColor(ColorRole.BackgroundRipple), 0.0f, this.isLastItem ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
    }
}
