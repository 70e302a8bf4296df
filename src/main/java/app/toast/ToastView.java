/*
 * Pill-shaped toast built as a constraint layout with a leading icon, a two-line message, an
 * action text button and a close button. Taps on the buttons reach actionCallback and
 * dismissCallback through ToastClickListener. applyTheme recolours every child for the dark or
 * normal state. It also adds, keeps or removes a BlurLayer built from anchor, depending on the
 * theme, the blur setting and whether anchor is set. Window attach and detach toggle isAttached,
 * which decides when that overlay is started or stopped. The first attach also creates
 * dismissTimer, which is refreshed on attach, on layout changes and from ToastUpdateListener.
 * Callers that change isDarkTheme or anchor must call applyTheme again for the change to show.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tonorganizationae.wallet.R;

import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;
import app.core.ResourceDrawables;
import app.core.ViewExtensionsKt;
import app.core.ViewUtils;

import app.ui3.BaseView;
import app.ui3.BlurLayer;
import app.ui3.RoundedShadowView;
import app.ui3.ThemeAware;
import app.ui3.ThemedConstraintLayout;

import app.drawable.TintableRippleDrawable;

import app.connect.send.ConstraintsDispatch;

import layout.ConstraintParams;
import shapes.ShapeFactory;

import mask.ClickDispatcher;

import nft.sheet.RevealTask;
import nft.sheet.ViewActionRunnable;

import theme.ColorResolver;
import theme.ColorRole;

import account.AccountIds;

import text.ArgEncoder;

import runtime.AnimatorHolder;

import app.shadow.ShadowUtils;

/**
 * A pill-shaped toast overlay that displays a message with optional icon and action button.
 */
public final class ToastView extends ThemedConstraintLayout implements ThemeAware {
    public static final int NO_FLAGS = 0;

    /** Callback for the close button tap. */
    public ViewActionRunnable dismissCallback;

    /** Callback for the action button tap. */
    public RevealTask actionCallback;

    /**
     * Null until the first onAttachedToWindow creates it, so restartTimer does nothing before
     * then.
     */
    public RoundedShadowView dismissTimer;

    /**
     * Blur overlay behind the toast.
     * Present only when blur is enabled, the toast is not in its red state and an anchor is set.
     */
    public BlurLayer overlay;

    /**
     * View the blur overlay is built from.
     */
    public ViewGroup anchor;

    /**
     * Tracks window attachment. It guards start and stop of the overlay so neither runs twice in a
     * row.
     */
    public boolean isAttached;
    /**
     * When true, the background becomes Red, texts and icons turn white and no blur overlay is
     * used.
     */
    public boolean isDarkTheme;

    /** Leading icon. */
    public final ImageView iconView;

    /** Main message text. */
    public final BaseView messageView;

    /** Action button. */
    public final BaseView actionButton;
    /** Close button. */
    public final ImageView closeButton;

    /** Background for the action button pill. */
    public final TintableRippleDrawable actionBackground;
    /** Background for the close button. */
    public final TintableRippleDrawable closeBackground;

    public ToastView(Context context) {
        super(context);

        iconView = new ImageView(context);
        // Generated ids let the constraint setup refer to these children.
        iconView.setId(View.generateViewId());
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        messageView = new BaseView(context);
        messageView.setFont(16f, FontWeight.Medium);
        messageView.setTextColor(ColorRole.PrimaryText);
        messageView.setGravity(Gravity.CENTER_VERTICAL);
        messageView.setMaxLines(2);
        messageView.setEllipsize(TextUtils.TruncateAt.END);
        messageView.setUseCustomEmoji(true);

        // The same 16dp radius on all four corners gives the action button a rounded pill
        // background. Its ripple colour is set in applyTheme.
        float actionRadius = DensityUtils.toPx(16f);
        actionBackground = ShapeFactory.create(null, actionRadius, actionRadius, actionRadius, actionRadius);
        actionButton = ArgEncoder.createTextView(context, 16f, FontWeight.Medium);
        actionButton.setTextColor(ColorRole.Tint);
        actionButton.setGravity(Gravity.CENTER);
        ViewUtils.setPadding(actionButton, 8, 8, 8, 8);
        actionButton.setBackground(actionBackground);

        float closeRadius = DensityUtils.toPx(14f);
        closeBackground = ShapeFactory.create(null, closeRadius, closeRadius, closeRadius, closeRadius);
        closeButton = new ImageView(context);
        closeButton.setId(View.generateViewId());
        closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ViewUtils.setPadding(closeButton, 4, 4, 4, 4);
        closeButton.setBackground(closeBackground);
        closeButton.setContentDescription("Close");
        closeButton.setClickable(true);
        closeButton.setFocusable(true);

        // Being clickable makes the toast consume taps on its body, so they do not reach views
        // beneath it.
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new ClickDispatcher(10));

        // Icon and close button have fixed 24dp and 28dp sizes and the action button wraps its
        // content. The message is 0x0, so its size comes entirely from the constraints.
        addView(iconView, new ConstraintParams(DensityUtils.toPxInt(24), DensityUtils.toPxInt(24)));
        addView(actionButton, new ConstraintParams(-2, -2));
        addView(closeButton, new ConstraintParams(DensityUtils.toPxInt(28), DensityUtils.toPxInt(28)));
        addView(messageView, new ConstraintParams(0, 0));

        setConstraints(new ConstraintsDispatch(5, this));

        // Index 0 routes to actionCallback and index 1 to dismissCallback.
        actionButton.setOnClickListener(new ToastClickListener(this, 0));
        closeButton.setOnClickListener(new ToastClickListener(this, 1));

        // At this point isDarkTheme is false and anchor is null, so this first call sets colours
        // but never creates an overlay.
        applyTheme();
    }

    /**
     * Acts only while attached. It clears the flag and stops the overlay but leaves it in the
     * hierarchy, so a later attach can restart it.
     */
    public final void hideOverlay() {
        if (isAttached) {
            isAttached = false;
            BlurLayer blur = overlay;
            if (blur != null) blur.stop();
        }
    }

    public final void restartTimer() {
        RoundedShadowView timer = dismissTimer;
        if (timer != null) timer.refresh();
    }

    @Override
    public final void applyTheme() {
        // Blur applies only when the theme is not dark, the blur setting is on and an anchor
        // exists.
        boolean useBlur = !isDarkTheme && AccountIds.isBlurEnabled();
        if (useBlur) {
            ViewGroup anchorTarget = anchor;
            useBlur = anchorTarget != null;
        }

        // In the dark state both text colours are plain white; otherwise they are resolved from
        // theme roles.
        int primaryText = isDarkTheme ? Color.WHITE : ColorResolver.resolve(ColorRole.PrimaryText);
        int secondaryText = isDarkTheme ? Color.WHITE : ColorResolver.resolve(ColorRole.SecondaryText);

        Drawable iconDrawable = iconView.getDrawable();
        // Only an icon drawable already set on the view is tinted.
        if (iconDrawable != null) iconDrawable.setTint(primaryText);

        messageView.setTextColor(isDarkTheme ? ColorRole.White : ColorRole.PrimaryText);
        actionButton.applyTheme();
        actionBackground.setRippleColor(ColorResolver.resolve(ColorRole.TintRipple));
        closeBackground.setRippleColor(secondaryText);

        Drawable closeIcon = ResourceDrawables.getDrawable(getContext(), R.drawable.ic_close);
        // Mutating first gives this view its own drawable state, so the tint does not spread to
        // other users of the same resource.
        if (closeIcon != null) closeIcon = closeIcon.mutate();
        if (closeIcon != null) closeIcon.setTint(secondaryText);
        closeButton.setImageDrawable(closeIcon);

        // The background is transparent (0) while blur is used so the overlay shows through.
        // Otherwise it is Red in the dark state or SearchFieldBackground, with a 28dp corner
        // radius.
        ViewExtensionsKt.setRoundedBackgroundWithOutline(
            this,
            isDarkTheme
                    ? ColorResolver.resolve(ColorRole.Red)
                    : useBlur
                    ? 0
                    : ColorResolver.resolve(ColorRole.SearchFieldBackground),
            DensityUtils.toPx(28f),
            true
        );

        // --- Overlay ---
        ConstraintParams fillParams = new ConstraintParams(-1, -1);
        // This recomputes the same condition as useBlur above.
        boolean enabled = !isDarkTheme && AccountIds.isBlurEnabled() && anchor != null;
        BlurLayer currentOverlay = this.overlay;

        // Use AnimatorHolder as a Ref to hold the updated overlay instance
        AnimatorHolder overlayRef = new AnimatorHolder(0);
        overlayRef.value = currentOverlay;

        // An overlay is created only once. Example: after anchor is set and applyTheme runs on a
        // light theme with blur enabled, this branch builds it; later calls skip to updateTheme.
        if (enabled && currentOverlay == null) {
            BlurLayer blur = new BlurLayer(getContext(), null, null);
            blur.setSource(anchor);
            blur.setTint(ColorRole.SearchFieldBackground, 204);
            overlayRef.value = blur;

            // Index 0 places the overlay beneath all the other children, so it is drawn behind the
            // toast content.
            addView(blur, 0, fillParams);
            // ConstraintsDispatch 6 pins the view that a Kotlin Ref.ObjectRef holds to every edge.
            kotlin.jvm.internal.Ref.ObjectRef<View> pinned = new kotlin.jvm.internal.Ref.ObjectRef<>();
            pinned.element = blur;
            setConstraints(new ConstraintsDispatch(6, pinned));

            // A detached view does not start the overlay here; onAttachedToWindow starts it later.
            if (isAttached) {
                ((BlurLayer) overlayRef.value).start();
            }
            // Persist the new overlay
            this.overlay = (BlurLayer) overlayRef.value;
        } else if (!enabled && currentOverlay != null) {
            // The overlay is stopped only when attached, because hideOverlay already stopped it on
            // detach.
            if (isAttached) currentOverlay.stop();
            removeView(currentOverlay);
            this.overlay = null;
        }

        // Covers both an overlay created just now and one kept from earlier.
        if (this.overlay != null) {
            this.overlay.updateTheme();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The shadow view is created on the first attach only and reused on later attaches.
        if (dismissTimer == null) {
            dismissTimer = ShadowUtils.attachShadow(this, DensityUtils.toPx(28f), false);
        }
        restartTimer();
        // Skips the start when already marked attached, so the overlay is not started twice.
        if (!isAttached) {
            isAttached = true;
            BlurLayer blur = overlay;
            if (blur != null) blur.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // The overlay is stopped before the superclass handles the detach.
        hideOverlay();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The timer is refreshed only when the bounds actually changed.
        if (changed) restartTimer();
    }
}
