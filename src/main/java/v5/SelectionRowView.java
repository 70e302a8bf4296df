/*
 * Shows a 60 dp high, full-width selectable row with a radio icon, a title and a subtitle. The
 * three child views are created lazily by ViewFactory on first access, which happens in
 * onInitialize when they are added. bind stores the checked and highlighted state and then
 * reapplies the theme, so the icon, tint and corner rounding follow the new state.
 * applyConstraints places the icon and stacks both labels at a shared start offset.
 */
package v5;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tonorganizationae.wallet.R;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;

import app.core2.ActionConfig;

import app.nav.GuardedType;

import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.ui4.ViewFactory;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatImageView;

import dialog.ConstraintSetApplier;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

public final class SelectionRowView extends CellView implements ThemeAware {
    public boolean checked;
    public boolean highlighted;
    /**
     * Stored by bind. It is not called anywhere in this class.
     */
    public Function0 onSelect;
    public final Lazy selectionImage;
    public final Lazy subtitleLabel;
    public final Lazy titleLabel;

    public SelectionRowView(Context context) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dpInt(60)), 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectionImage = LazyKt.lazy(new ViewFactory(context, 8));
        this.titleLabel = LazyKt.lazy(new ViewFactory(context, 9));
        this.subtitleLabel = LazyKt.lazy(new ViewFactory(context, 10));
        // Defaults to checked, so an unbound row shows the filled radio icon.
        this.checked = true;
    }

    private final AppCompatImageView getSelectionImageView()
    {
        return (AppCompatImageView)selectionImage.getValue();
    }

    private final BaseView getSubtitleLabel()
    {
        return (BaseView)subtitleLabel.getValue();
    }

    private final BaseView getTitleLabel()
    {
        return (BaseView)titleLabel.getValue();
    }

    @Override
    public final void onInitialize()
    {
        addView(getSelectionImageView(), new ConstraintLayout.LayoutParams(DensityUtils.dpInt(40), DensityUtils.dpInt(40)));
        addView(getTitleLabel());
        addView(getSubtitleLabel());
        setConstraints(new ConstraintSetApplier(23, this));
        // The click listener receives this row, so it can reach the row's state.
        setOnClickListener(new GuardedType(7, this));
    }

    @Override
    public final void applyTheme()
    {
        List palette = ThemeColors.palette;
        int backgroundColor = ColorResolver.resolve(ColorRole.Background);
        float cornerRadius;
        if (highlighted)
            cornerRadius = DensityUtils.dpFloat(ActionConfig.CORNER_RADIUS);
        else
            cornerRadius = 0.0F;
        // The corner radius is zero unless the row is highlighted.
        ViewExtensionsKt.setRoundedBackground(this, backgroundColor, 0.0F, cornerRadius);
        ThemedConstraintLayout.applyBackground(this, ColorResolver.resolve(ColorRole.SecondaryBackground), 0.0F, 0, 0, 6);
        AppCompatImageView selectionImageView = getSelectionImageView();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int drawableRes;
        if (checked)
            drawableRes = R.drawable.ic_radio_fill;
        else
            drawableRes = R.drawable.ic_radio;
        // Checked rows get the filled radio tinted with the Tint role. Unchecked rows get the
        // outline radio tinted with the Separator role. A null drawable clears the image.
        Drawable drawableSnapshot = ResourceDrawables.getDrawable(context, drawableRes);
        if (drawableSnapshot != null)
        {
            ColorRole role;
            if (checked)
                role = ColorRole.Tint;
            else
                role = ColorRole.Separator;
            drawableSnapshot.setTint(ColorResolver.resolve(role));
        } else
        {
            drawableSnapshot = null;
        }
        selectionImageView.setImageDrawable(drawableSnapshot);
        getTitleLabel().setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        getSubtitleLabel().setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
    }

    /**
     * applyTheme runs before the texts are set, so the background and icon match the new checked
     * and highlighted values. onSelect is replaced last.
     */
    public final void bind(String title, String subtitle, boolean checked, boolean highlighted, Function0 onSelect) {
        this.checked = checked;
        this.highlighted = highlighted;
        applyTheme();
        getTitleLabel().setText(title);
        getSubtitleLabel().setText(subtitle);
        this.onSelect = onSelect;
    }

    public static void applyConstraints(SelectionRowView $this, ConstraintAligner $this$setConstraints) {
        Intrinsics.checkNotNullParameter($this$setConstraints, "$this$setConstraints");
        AppCompatImageView selectionImageView = $this.getSelectionImageView();
        int zero = ConstraintAligner.ZERO;
        // Pinning both top and bottom to the same margin centres the icon vertically in the row.
        $this$setConstraints.alignTopAndBottom(selectionImageView, 0.0f);
        $this$setConstraints.alignStart($this.getSelectionImageView(), 12.0f);
        $this$setConstraints.alignTop($this.getTitleLabel(), 7.75f);
        // The 64 start offset equals the icon's 12 offset plus its 40 width, plus a 12 gap, so the
        // labels clear the icon.
        $this$setConstraints.alignStart($this.getTitleLabel(), 64.0f);
        // The subtitle's top sits 24 below the title's (31.75 - 7.75), stacking the two labels.
        $this$setConstraints.alignTop($this.getSubtitleLabel(), 31.75f);
        $this$setConstraints.alignStart($this.getSubtitleLabel(), 64.0f);
    }

}
