package dapps;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.chain.view.AvatarView;
import app.core.DensityUtils;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;
import layout.ConstraintParams;
import theme.ColorResolver;
import theme.ColorRole;
import widgets.LabelView;

/**
 * A connected dapp in the list: its icon, name and address in an inner row (DappRowConstraints
 * mode 0), which fills the cell (any other mode). The detail label is the row's alternative
 * content, a single text laid out by mode 1, shown when the row has no dapp.
 */
public final class DappRowHolder extends CellView implements ThemeAware {
    public final ThemedConstraintLayout container;
    public final AvatarView avatar;
    public final BaseView title;
    public final LabelView subtitle;
    public final LabelView detail;

    public DappRowHolder(Context context) {
        super(context, new ConstraintParams(-1, DensityUtils.dp(64)), 0);
        AvatarView avatarView = new AvatarView(context);
        avatarView.setId(View.generateViewId());
        this.avatar = avatarView;
        BaseView titleView = new BaseView(context);
        titleView.setId(View.generateViewId());
        titleView.setFont(16.0f, FontWeight.Medium);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.title = titleView;
        LabelView subtitleView = new LabelView(context, null);
        subtitleView.setId(View.generateViewId());
        subtitleView.setTextSize(14.0f);
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        this.subtitle = subtitleView;
        LabelView detailView = new LabelView(context, null);
        detailView.setId(View.generateViewId());
        detailView.setTextSize(14.0f);
        detailView.setVisibility(View.GONE);
        this.detail = detailView;
        ThemedConstraintLayout row = new ThemedConstraintLayout(context);
        row.setId(View.generateViewId());
        row.addView(avatarView, new ConstraintParams(DensityUtils.dp(40), DensityUtils.dp(40)));
        row.addView(titleView, new ConstraintParams(0, -2));
        row.addView(subtitleView, new ConstraintParams(0, -2));
        row.setConstraints(new DappRowConstraints(this, 0));
        this.container = row;
        addView(row, new ConstraintParams(0, 0));
        addView(detailView, new ConstraintParams(0, -2));
        setConstraints(new DappRowConstraints(this, 2));
        applyTheme();
    }

    /** Shows a dapp: its name and the address it is connected with. */
    public final void bind(String name, String address) {
        this.detail.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
        this.title.setText(name);
        this.subtitle.setText(address);
    }

    /** Shows a single text instead of a dapp. */
    public final void showDetail(CharSequence text) {
        this.container.setVisibility(View.GONE);
        this.detail.setVisibility(View.VISIBLE);
        this.detail.setText(text);
        setConstraints(new DappRowConstraints(this, 1));
    }

    @Override
    public void applyTheme() {
        this.title.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        this.subtitle.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        this.detail.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }
}
