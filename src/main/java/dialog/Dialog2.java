package dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.DensityUtils;
import app.core.ViewExtensionsKt;
import app.nav.BaseScreenController;
import app.nft.detail.DeferredTask;
import app.permissions.ViewActionTask;
import app.ui3.BaseView;
import app.ui3.ThemedConstraintLayout;
import app.wallet.ui2.FontWeight;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.Unit;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * A centred dialog card over a dimmed screen: the config's title and subtitle and the caller's
 * content view in the panel, and up to two buttons on the card's last line. show attaches it to a
 * screen and the card grows open (DeferredTask); dismiss fades it out, and DismissAnimatorListener
 * then detaches it and runs onDismiss.
 */
public final class Dialog2 {
    public final View content;
    public final DialogConfig config;
    public ThemedConstraintLayout hostView;
    public DialogContentView contentView;
    public Reference<BaseScreenController> parentViewController = new WeakReference<>(null);
    public ViewActionTask onDismiss;
    public boolean shown;
    public ValueAnimator animator;
    public View primaryButton;
    public View secondaryButton;
    /** The texts and content inside the card; it grows to targetHeight when the dialog opens. */
    public LinearLayout panel;
    /** The action button at the card's bottom end, and the secondary button before it. */
    public View leftView;
    public View rightView;
    public int targetHeight;
    public boolean done;

    public Dialog2(View content, DialogConfig config) {
        this.content = content;
        this.config = config;
    }

    /** Shows the dialog on the screen; false when it is already shown or the screen has no view. */
    public boolean show(BaseScreenController screen) {
        if (this.shown || screen == null) {
            return false;
        }
        ViewGroup container = screen.getContainer();
        if (container == null) {
            return false;
        }
        Context context = container.getContext();
        this.parentViewController = new WeakReference<>(screen);
        this.contentView = new DialogContentView(context);
        this.panel = buildBody(context);
        this.contentView.addView(this.panel, new FrameLayout.LayoutParams(-1, -2));
        if (this.leftView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END);
            params.rightMargin = DensityUtils.dp(24);
            this.contentView.addView(this.leftView, params);
        }
        if (this.rightView != null) {
            this.contentView.addView(this.rightView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        this.hostView = new ThemedConstraintLayout(context, new ViewGroup.LayoutParams(-1, -1));
        this.hostView.setBackgroundColor(0x66000000);
        this.hostView.setOnClickListener(new DialogClickListener(this, 0));
        this.contentView.setClickable(true);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, -2);
        params.matchConstraintMaxWidth = DensityUtils.dp(400);
        params.setMarginStart(DensityUtils.dp(24));
        params.setMarginEnd(DensityUtils.dp(24));
        this.hostView.addView(this.contentView, params);
        this.hostView.setConstraints(aligner -> {
            aligner.centerHorizontally(this.contentView, 24f);
            aligner.centerVertically(this.contentView, 0f);
            return Unit.INSTANCE;
        });
        this.contentView.applyTheme();
        container.addView(this.hostView);
        this.shown = true;
        this.hostView.setAlpha(0.0f);
        this.hostView.animate().alpha(1.0f).setDuration(200L).start();
        // Once the screen is laid out, the panel is measured at the card's width and the card
        // grows open to it, with the buttons placed on its last 52dp.
        int cardWidth = Math.min(container.getWidth() - DensityUtils.dp(48), DensityUtils.dp(400));
        this.contentView.post(new DeferredTask(cardWidth, 8, this));
        return true;
    }

    private LinearLayout buildBody(Context context) {
        int padding = DensityUtils.dp(24);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(padding, padding, padding, DensityUtils.dp(12));
        if (this.config.title != null) {
            BaseView title = new BaseView(context);
            title.setTextStyle(20.0f, FontWeight.Medium);
            title.setText(this.config.title);
            title.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
            body.addView(title, new LinearLayout.LayoutParams(-1, -2));
        }
        if (this.config.subtitle != null) {
            BaseView subtitle = new BaseView(context);
            subtitle.setTextStyle(16.0f, null);
            subtitle.setText(this.config.subtitle);
            subtitle.setTextColor(ThemeColors.get(ColorRole.PrimaryText));
            subtitle.setPadding(0, DensityUtils.dp(12), 0, 0);
            body.addView(subtitle, new LinearLayout.LayoutParams(-1, -2));
        }
        if (this.content != null) {
            ViewGroup parent = (ViewGroup) this.content.getParent();
            if (parent != null) {
                parent.removeView(this.content);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = DensityUtils.dp(12);
            body.addView(this.content, params);
        }
        if (this.config.actionButton != null) {
            this.primaryButton = button(context, this.config.actionButton, 1);
            this.leftView = this.primaryButton;
        }
        if (this.config.secondaryButton != null) {
            this.secondaryButton = button(context, this.config.secondaryButton, 2);
            // With no action button the secondary one takes the end place.
            if (this.leftView == null) {
                this.leftView = this.secondaryButton;
            } else {
                this.rightView = this.secondaryButton;
            }
        }
        if (this.leftView != null) {
            // Room for the button line under the texts.
            body.addView(new View(context), new LinearLayout.LayoutParams(-1, DensityUtils.dp(52)));
        }
        return body;
    }

    private View button(Context context, DialogAction action, int kind) {
        BaseView button = new BaseView(context);
        button.setTextStyle(16.0f, FontWeight.Medium);
        button.setText(action.title);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        int padding = DensityUtils.dp(12);
        button.setPadding(padding, padding, padding, padding);
        ColorRole role = action.style == ButtonStyle.DANGER ? ColorRole.Red
                : action.style == ButtonStyle.NORMAL ? ColorRole.PrimaryText : ColorRole.Tint;
        button.setTextColor(ThemeColors.get(role));
        button.setOnClickListener(new DialogClickListener(this, kind));
        return button;
    }

    /**
     * Fades the dialog out; DismissAnimatorListener detaches it when the fade ends. The keyboard of a field in it
     * goes at once, and the field's focus with it, which a detached field would hand to the screen below.
     */
    public void dismiss() {
        if (!this.shown) {
            return;
        }
        ViewExtensionsKt.hideKeyboard(this.hostView);
        this.shown = false;
        this.done = true;
        if (this.animator != null) {
            this.animator.cancel();
        }
        ValueAnimator fade = ValueAnimator.ofFloat(this.hostView.getAlpha(), 0.0f);
        fade.setDuration(200L);
        fade.addUpdateListener(animation -> this.hostView.setAlpha((Float) animation.getAnimatedValue()));
        fade.addListener(new DismissAnimatorListener(this, 0));
        fade.addListener(new DismissAnimatorListener(this, 1));
        this.animator = fade;
        fade.start();
    }
}
