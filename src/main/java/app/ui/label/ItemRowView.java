package app.ui.label;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.assets.ActionTask;
import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.core2.ActionConfig;
import app.display.TextFormatUtils;
import app.torrerel.air.walletcore.models.MAccount;
import app.ui.factory2.ViewFactory;
import app.ui3.BaseView;
import app.ui3.CellView;
import app.ui3.ConstraintAligner;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.Arity;
import app.wallet.ui2.FontWeight;
import theme.ColorResolver;
import theme.ColorRole;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * An account or saved-address row of AutoCompleteView: the name over the address, 60dp tall.
 * Tapping it selects the item. When its item turns DISAPPEARING the content lifts and fades while
 * the row collapses to 0 height, and the finish task runs at the end; CORNER_ROUNDING rounds the
 * bottom corners as the row becomes the last one. A saved-address row whose item changed asks
 * the list to play its change animation through the change callback.
 */
public final class ItemRowView extends CellView implements AutoCompleteCallback, ThemeAware {
    public final long animDuration = 300L;
    /** How far the content lifts while the row disappears. */
    public final int translationOffset = DensityUtils.dp(10);
    public final BaseView titleLabel;
    public final BaseView valueLabel;
    public final Lazy contentHolder;
    /** The content container, built on first use by app.ui.factory2.ViewFactory kind 1. */
    public final ThemedConstraintLayout anchorTarget;
    public AutoCompleteAddressItem item;
    public AnimationState currentState = AnimationState.IDLE;
    public Animator currentAnimator;
    private float bottomRadius;

    public ItemRowView(Context context) {
        super(context, new ConstraintLayout.LayoutParams(-1, DensityUtils.dp(60)), 0);
        this.titleLabel = new BaseView(context);
        this.titleLabel.setId(View.generateViewId());
        this.titleLabel.setFont(16.0f, FontWeight.Medium);
        this.titleLabel.setSingleLine();
        this.valueLabel = new BaseView(context);
        this.valueLabel.setId(View.generateViewId());
        this.valueLabel.setFont(14.0f, FontWeight.Regular);
        this.valueLabel.setSingleLine();
        this.contentHolder = LazyKt.lazy(new ViewFactory(1, context, this));
        this.anchorTarget = (ThemedConstraintLayout) this.contentHolder.getValue();
        addView(this.anchorTarget, new ConstraintLayout.LayoutParams(0, -1));
        setConstraints(new ViewAnimationBlock(this, 7));
        applyTheme();
    }

    /** The content container: title above value, laid out by the row's constraint blocks. */
    public static Object getView(Context context, ItemRowView row) {
        ThemedConstraintLayout content = new ThemedConstraintLayout(context);
        content.setId(View.generateViewId());
        content.addView(row.titleLabel, new ConstraintLayout.LayoutParams(0, -2));
        content.addView(row.valueLabel, new ConstraintLayout.LayoutParams(0, -2));
        content.setConstraints(new ViewAnimationBlock(row, 6));
        content.setConstraints(new ViewAnimationBlock(row, 8));
        return content;
    }

    /** Title and value start 16dp in; the title sits 10dp from the top, the value under it. */
    public final void constrainStart(ConstraintAligner aligner) {
        aligner.alignStart(this.titleLabel, 16.0f);
        aligner.alignTop(this.titleLabel, 10.0f);
        aligner.alignStart(this.valueLabel, 16.0f);
        aligner.connectTopToBottom(this.valueLabel, this.titleLabel, 2.0f);
    }

    /** Title and value end 16dp before the row's end. */
    public final void constrainEnd(ConstraintAligner aligner) {
        aligner.alignEnd(this.titleLabel, 16.0f);
        aligner.alignEnd(this.valueLabel, 16.0f);
    }

    /** Shifts the content along the row by offset pixels. */
    public final void applyOffset(float offset) {
        this.anchorTarget.setTranslationX(offset);
    }

    @Override
    public final void applyTheme() {
        this.titleLabel.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText));
        this.valueLabel.setTextColor(ColorResolver.resolve(ColorRole.SecondaryText));
        AutoCompleteAddressItem bound = this.item;
        float top = bound != null && bound.isFirst ? DensityUtils.dpF(ActionConfig.topCornerRadius) : 0.0f;
        float bottom = bound != null && bound.isLast ? DensityUtils.dpF(ActionConfig.cornerRadius) : this.bottomRadius;
        ViewExtensionsKt.setRoundedBackground(this, ColorResolver.resolve(ColorRole.Background), top, bottom);
    }

    @Override
    public final boolean isExpandable() {
        Animator animator = this.currentAnimator;
        return animator != null && animator.isRunning();
    }

    @Override
    public final void bindItem(AutoCompleteAddressItem item, ViewFactory viewFactory, ActionTask task, Arity arity) {
        AutoCompleteAddressItem previous = this.item;
        this.item = item;
        // A wallet with no name goes by its short address, as the wallets' list (AccountRowView) shows it.
        MAccount account = item.account;
        String address = account == null ? null : item.filteredChainName != null ? account.address(item.filteredChainName) : account.firstAddress();
        this.titleLabel.setText(item.title.trim().isEmpty() && address != null ? TextFormatUtils.trimToLengthMiddle(6, address, 6) : item.title);
        this.valueLabel.setText(item.value);
        setOnClickListener(v -> viewFactory.invoke());
        // The same entry bound again with other data plays the list's change animation.
        if (arity != null && previous != null && previous.listId.equals(item.listId) && !previous.equals(item)) {
            arity.invoke();
        }
        AnimationState state = item.animationState;
        if (state == this.currentState) {
            applyTheme();
            return;
        }
        this.currentState = state;
        Animator running = this.currentAnimator;
        if (running != null) {
            running.removeAllListeners();
            running.cancel();
        }
        this.currentAnimator = null;
        switch (state) {
            case DISAPPEARING: {
                ValueAnimator collapse = ValueAnimator.ofInt(getHeight(), 0);
                collapse.setDuration(this.animDuration);
                ViewAnimationBlock setHeight = new ViewAnimationBlock(this, 4);
                collapse.addUpdateListener(a -> setHeight.invoke(a.getAnimatedValue()));
                collapse.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        task.invoke();
                    }
                });
                this.anchorTarget.animate().translationY(-this.translationOffset).alpha(0.0f).setDuration(this.animDuration / 4).start();
                this.currentAnimator = collapse;
                collapse.start();
                return;
            }
            case CORNER_ROUNDING: {
                ValueAnimator rounding = ValueAnimator.ofFloat(0.0f, DensityUtils.dpF(ActionConfig.cornerRadius));
                rounding.setDuration(this.animDuration);
                rounding.addUpdateListener(a -> {
                    this.bottomRadius = (Float) a.getAnimatedValue();
                    applyTheme();
                });
                rounding.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        task.invoke();
                    }
                });
                this.currentAnimator = rounding;
                rounding.start();
                return;
            }
            default: {
                // Back at rest: full height, content in place, square bottom unless last.
                ViewAnimationBlock setHeight = new ViewAnimationBlock(this, 4);
                setHeight.invoke(DensityUtils.dp(60));
                this.anchorTarget.setTranslationY(0.0f);
                this.anchorTarget.setAlpha(1.0f);
                this.bottomRadius = 0.0f;
                applyTheme();
                return;
            }
        }
    }
}
