/*
 * A 50dp row showing one saved address: a title with its name, a value with an optional chain icon
 * and the shortened address, and a delete button. The constructor builds all three children, lays
 * them out, and sets the row click to ClickHandler kind 0, which passes the bound address to
 * onTap. bind fills the texts and shows the delete button only for addresses without an account
 * id. Corner rounding follows isFirst and isLast, and bind reapplies it by calling refresh at the
 * end.
 */
package app.ui.label;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import app.core.DensityUtils;
import app.core2.ActionConfig;
import app.display.TextFormatUtils;
import app.settings.rows.SettingsViewFactory;
import app.text.span.CenteredImageSpan;
import app.torrerel.air.walletcore.models.MSavedAddress;
import app.ui.factory2.ViewFactory;
import app.ui.transfer.ConstraintSetter;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.NftUiState;
import app.ui3.Refreshable;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;

import chains.Chain;

import theme.ColorResolver;
import theme.ColorRole;

public final class SavedAddressView extends CellView implements Refreshable {
    /**
     * Run by ClickHandler after the bound address has been removed from SavedAddressStore.
     */
    public final TextSearchAction onRemove;
    public final Lazy titleLabel;
    public final Lazy valueLabel;
    public final Lazy deleteButton;
    public MSavedAddress savedAddress;
    public boolean isFirst;
    public boolean isLast;
    /**
     * Null until set; while it is null, tapping the row does nothing.
     */
    public kotlin.jvm.functions.Function1 onTap;

    public SavedAddressView(Context context, TextSearchAction onRemove) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(50)), 0);
        this.onRemove = onRemove;
        this.titleLabel = LazyKt.lazy(new SettingsViewFactory(context, 12));
        this.valueLabel = LazyKt.lazy(new SettingsViewFactory(context, 13));
        this.deleteButton = LazyKt.lazy(new ViewFactory(4, context, this));
        // The getters force each lazy view here, so all three exist and are attached when the
        // constructor returns.
        addView(getTitleLabel(), new ConstraintLayout.LayoutParams(-2, -2));
        addView(getValueLabel(), new ConstraintLayout.LayoutParams(-2, -2));
        addView(getDeleteButton(), new ConstraintLayout.LayoutParams(-2, -2));
        setConstraints(new ConstraintSetter(6, this));
        setOnClickListener(new ClickHandler(this, 0));
        refresh();
    }


    public final kotlin.jvm.functions.Function0 getOnRemove() {
        return this.onRemove;
    }

    public final kotlin.jvm.functions.Function1 getOnTap() {
        return this.onTap;
    }

    public final void setOnTap(kotlin.jvm.functions.Function1 onTap) {
        this.onTap = onTap;
    }

    private final NftUiState getDeleteButton() {
        return (NftUiState) this.deleteButton.getValue();
    }

    private final BaseView getTitleLabel() {
        return (BaseView) this.titleLabel.getValue();
    }

    private final BaseView getValueLabel() {
        return (BaseView) this.valueLabel.getValue();
    }

    public final void bind(MSavedAddress address, boolean z, boolean z2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        this.savedAddress = address;
        this.isFirst = z;
        this.isLast = z2;
        getTitleLabel().setText(address.getName());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A chain name that valueOfOrNull does not recognise gives null, and the value then shows
        // the address with no icon.
        Chain chainInfo = Chain.Companion.valueOfOrNull(address.getChain());
        if (chainInfo != null) {
            Number iconRes = chainInfo.getIconRes();
            if (iconRes != null) {
                int iconId = iconRes.intValue();
                Context context = getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                Drawable requireDrawable = TextFormatUtils.requireDrawable(context, iconId);
                // mutate gives this drawable its own state, so the tint does not carry over to
                // other users of the same resource.
                requireDrawable.mutate();
                requireDrawable.setTint(ColorResolver.resolve(ColorRole.PrimaryLightText));
                requireDrawable.setBounds(0, 0, DensityUtils.dp(12), DensityUtils.dp(12));
                // The span sits on a single space. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text
                // appended afterwards does not join the span, and the plain space that follows
                // separates the icon from the address.
                spannableStringBuilder.append(" ", new CenteredImageSpan(requireDrawable, 0, 0, 30), 33);
                spannableStringBuilder.append(" ");
            }
        }
        // Shortened by trimToLengthMiddle with 6 on each side.
        spannableStringBuilder.append(TextFormatUtils.trimToLengthMiddle(6, address.getAddress(), 6));
        getValueLabel().setText(spannableStringBuilder);
        // 8 is GONE and 0 is VISIBLE, so an address tied to an account id has no delete button.
        // With the button gone, the end padding shrinks from 16 to 8dp.
        if (address.getAccountId() != null) {
            getDeleteButton().setVisibility(8);
            setPadding(DensityUtils.dp(16), 0, DensityUtils.dp(8), 0);
        } else {
            getDeleteButton().setVisibility(0);
            setPadding(DensityUtils.dp(16), 0, DensityUtils.dp(16), 0);
        }
        refresh();
    }


    /**
     * The chain runs from the end: delete button at the end, value ending 8 before it, title
     * ending 8 before the value and pinned to the start. All three are centred vertically.
     */
    public static void applyConstraints(final SavedAddressView savedAddressView, ConstraintAligner setConstraints) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setConstraints, "$this$setConstraints");
        NftUiState deleteButton = savedAddressView.getDeleteButton();
        setConstraints.toEnd(deleteButton, 0.0f);
        setConstraints.toCenterY(savedAddressView.getDeleteButton(), 0.0f);
        setConstraints.toCenterY(savedAddressView.getValueLabel(), 0.0f);
        setConstraints.endToStart(savedAddressView.getValueLabel(), savedAddressView.getDeleteButton(), 8.0f);
        setConstraints.endToStart(savedAddressView.getTitleLabel(), savedAddressView.getValueLabel(), 8.0f);
        setConstraints.constrainById(savedAddressView.getTitleLabel().getId(), 0.0f);
        setConstraints.toCenterY(savedAddressView.getTitleLabel(), 0.0f);
        setConstraints.toStart(savedAddressView.getTitleLabel(), 0.0f);
    }

    @Override
    public final void refresh() {
        // Both corners use ActionConfig.cornerRadius: the first radius applies when isFirst, the
        // second when isLast, and 0 otherwise.
        setRippleBackground(ColorResolver.resolve(ColorRole.SecondaryBackground), isFirst ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f, isLast ? DensityUtils.dpF(ActionConfig.cornerRadius) : 0.0f);
    }


}
