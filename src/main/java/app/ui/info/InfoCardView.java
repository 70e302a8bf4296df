/*
 * Builds a settings row with an icon, a title with an optional subtitle beneath it, and a trailing
 * value, all inside an inner constraint layout centered in the cell. The child views are created
 * lazily, but the constructor forces them all into existence by adding them. configure binds a
 * SettingsItem and stores two flags for top and bottom corner rounding. It also sizes the row by
 * whether a subtitle shows, installs the click action and reapplies the theme. applyTheme reads
 * those flags, so it must run after they are set.
 */
package app.ui.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.factory.ActionClickListener;
import items.SettingsItem;
import settingscells.ISettingsItemCell;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;

import layout.ConstraintParams;
import app.core2.ActionConfig;
import app.core2.MathUtils;

import runtime.LazyHolder;
import kotlin.Unit;
import widget.IconView;

import functions.Action;

import theme.ColorResolver;
import theme.ColorRole;

public final class InfoCardView extends CellView implements ISettingsItemCell, ThemeAware {

    /**
     * The base content height in dp. For example, 50 gives dpToPx(50) rounded as the initial inner
     * height.
     */
    public final float cornerRadius;

    public final LazyHolder iconViewLazy;
    public final LazyHolder titleViewLazy;
    public final LazyHolder titleLabelLazy;
    public final LazyHolder valueLabelLazy;
    public final LazyHolder subtitleLabelLazy;
    public final ThemedConstraintLayout contentLayout;
    /**
     * sendEnabled rounds the top corners. multisendEnabled rounds the bottom corners and adds 12dp
     * to the cell height.
     */
    public boolean sendEnabled;
    public boolean multisendEnabled;


    public InfoCardView(Context context, float cornerRadius) {
        super(context);
        this.cornerRadius = cornerRadius;

        iconViewLazy = new LazyHolder(() -> new IconView(context));
        titleLabelLazy = new LazyHolder(() -> new BaseView(context));
        subtitleLabelLazy = new LazyHolder(() -> new BaseView(context));
        // Building this column reads the title and subtitle holders, so the first access to the
        // title view also creates both labels.
        titleViewLazy = new LazyHolder(() -> createTextColumn(context, this));
        valueLabelLazy = new LazyHolder(() -> new BaseView(context));

        ThemedConstraintLayout contentLayout = new ThemedConstraintLayout(context);
        // Adding the views here forces each lazy holder. The icon is fixed at 28 by 28 dp.
        contentLayout.addView(getIconView(), new ConstraintParams(DensityUtils.dpToPxInt(28), DensityUtils.dpToPxInt(28)));
        contentLayout.addView(getTitleView(), new ConstraintParams(0, -2));
        contentLayout.addView(getValueLabel());

        contentLayout.setConstraints(aligner -> {
            applyContentConstraints(this, aligner);
            return Unit.INSTANCE;
        });

        this.contentLayout = contentLayout;

        // The inner layout starts at cornerRadius dp tall. configure later adds 10 when a subtitle
        // is visible.
        addView(contentLayout, new ConstraintParams(-1, MathUtils.roundToInt(DensityUtils.dpToPx(cornerRadius))));
        setConstraints(aligner -> {
            aligner.connectCenter(contentLayout);
            return Unit.INSTANCE;
        });
        applyTheme();
    }

    /**
     * The int argument is ignored; this constructor always uses a base height of 50.
     */
    public InfoCardView(Context context, int ignored) {
        this(context, 50.0F);
    }

    /**
     * Sets the icon's start inset to 18 and the title's to 64, and the value's end inset to 20.
     * The title's end is tied to the value's start with a gap of 8, and title and value are inset
     * 16 at top and bottom.
     */
    public static void applyContentConstraints(InfoCardView info, ConstraintAligner aligner) {
        aligner.alignStart(info.getIconView(), 18f);
        aligner.alignTopAndBottom(info.getIconView(), 0f);

        aligner.alignStart(info.getTitleView(), 64f);
        aligner.alignTopAndBottom(info.getTitleView(), 16f);
        aligner.connectEndToStart(info.getTitleView(), info.getValueLabel(), 8f);

        aligner.alignEnd(info.getValueLabel(), 20f);
        aligner.alignTopAndBottom(info.getValueLabel(), 16f);
    }

    public final IconView getIconView() {
        return (IconView) iconViewLazy.getValue();
    }

    private LinearLayout getTitleView() {
        return (LinearLayout) titleViewLazy.getValue();
    }

    private BaseView getTitleLabel() {
        return (BaseView) titleLabelLazy.getValue();
    }

    private BaseView getValueLabel() {
        return (BaseView) valueLabelLazy.getValue();
    }

    private BaseView getSubtitleLabel() {
        return (BaseView) subtitleLabelLazy.getValue();
    }

    public static LinearLayout createTextColumn(Context context, InfoCardView info) {
        LinearLayout linearLayout = new LinearLayout(context);
        // A generated id lets the constraint rules reference this column.
        linearLayout.setId(View.generateViewId());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(info.getTitleLabel(), new LinearLayout.LayoutParams(-1, -2));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.topMargin = DensityUtils.dpToPxInt(1);
        linearLayout.addView(info.getSubtitleLabel(), layoutParams);

        return linearLayout;
    }

    @Override
    public final void applyTheme() {
        int background = ColorResolver.resolve(ColorRole.Background);
        // Each radius is ActionConfig.cornerRadius when its flag is set and 0 otherwise. The
        // ripple below uses the same pair.
        float radiusTop = sendEnabled ? DensityUtils.dpToPx(ActionConfig.cornerRadius) : DensityUtils.dpToPx(0f);
        float radiusBottom = multisendEnabled ? DensityUtils.dpToPx(ActionConfig.cornerRadius) : DensityUtils.dpToPx(0f);
        ViewExtensionsKt.setRoundedBackground(
            contentLayout, background,
            radiusTop,
            radiusBottom
        );

        contentLayout.setRippleBackground(
            ColorResolver.resolve(ColorRole.SecondaryBackground),
            sendEnabled ? DensityUtils.dpToPx(ActionConfig.cornerRadius) : DensityUtils.dpToPx(0f),
            DensityUtils.dpToPx(
                multisendEnabled ? ActionConfig.cornerRadius : 0
            )
        );

        getTitleLabel().setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        getValueLabel().setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        getSubtitleLabel().setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }


    @Override
    public final void configure(
        SettingsItem data,
        String subtitle,
        boolean sendEnabled,
        boolean multisendEnabled,
        boolean isNext,
        Action action
    ) {
        this.sendEnabled=sendEnabled;
        this.multisendEnabled=multisendEnabled;
        Integer drawableRes = data.iconRes;

        // A null icon resource clears any image left from a previous bind.
        if (drawableRes == null) {
            getIconView().setImageDrawable(null);
        } else {
            IconView iconView = getIconView();
            Context context = getContext();
            Drawable drawable = ResourceDrawables.getDrawable(context, drawableRes);
            if (drawable != null) {
                // The tint is applied only when the drawable loaded and the item asks for it.
                if (data.tintIcon) {
                    drawable.setTint(ColorResolver.resolve(ColorRole.SecondaryText));
                }
            }
            iconView.setImageDrawable(drawable);
        }


        getTitleLabel().setText(data.title);
        getValueLabel().setText(data.value);
        // An explicit subtitle wins. Only null falls back to the item's subtitle, and an explicit
        // empty string hides the label.
        if (subtitle == null) {
            subtitle = data.subtitle;
        }
        getSubtitleLabel().setText(subtitle);
        getSubtitleLabel().setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
        // With cornerRadius 50 and a visible subtitle, the inner height is 60dp. The cell is 60dp
        // too, plus 12dp when multisendEnabled is true.
        contentLayout.getLayoutParams().height = MathUtils.roundToInt(
            DensityUtils.dpToPx(cornerRadius + (subtitle == null || subtitle.length() == 0 ? 0 : 10)));
        getLayoutParams().height =
            MathUtils.roundToInt(
                DensityUtils.dpToPx(
                    cornerRadius + ((subtitle == null || subtitle.length() == 0) ? 0 : 10)
                )
            ) + (multisendEnabled ? DensityUtils.dpToPxInt(12) : 0);
        // Alpha, enabled and clickable state are reset on every configure, whatever the previous
        // values.
        setContentAlpha(1f);
        setEnabled(true);
        setClickable(true);
        setOnClickListener(new ActionClickListener(action, 3));
        applyTheme();
    }

    /**
     * Dims the icon, the title column and the value, but not the background.
     */
    private void setContentAlpha(float alpha) {
        getIconView().setAlpha(alpha);
        getTitleView().setAlpha(alpha);
        getValueLabel().setAlpha(alpha);
    }
}
