/*
 * Draws a dim full-view layer with a centred spinner and holds focus so the back key reaches it.
 * The constructor hooks up the spinner's callback, attaching to a window requests focus, onKeyUp
 * maps back to onCancel, and onDraw re-centres the spinner on each pass.
 */
package app.ui4;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import app.core.DensityUtils;
import app.drawable.SpinnerDrawable;
import app.nav.BaseScreenController;
import app.ui3.ThemeAware;

import kotlin.jvm.functions.Function0;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * Covers a screen while it waits: a dim layer that takes every touch, with a spinner in the
 * middle. Pressing back while it shows calls onCancel.
 */
public class LoadingOverlayView extends View implements ThemeAware {

    public static final int SPINNER_SIZE_DP = 32;

    public final BaseScreenController screen;
    public final Function0 onCancel;
    public final SpinnerDrawable spinner = new SpinnerDrawable(DensityUtils.dp(SPINNER_SIZE_DP), 3.0f);

    public LoadingOverlayView(BaseScreenController screen, Function0 onCancel) {
        super(screen.getContext());
        this.screen = screen;
        this.onCancel = onCancel;
        setId(View.generateViewId());
        // Clickable so the overlay consumes touches instead of passing them to views under it;
        // focusable in touch mode so requestFocus succeeds on a touch screen.
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        spinner.setCallback(this);
        applyTheme();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && onCancel != null) {
            onCancel.invoke();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        // The spinner's invalidations only redraw this view if the spinner is recognised here.
        return who == spinner || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = DensityUtils.dp(SPINNER_SIZE_DP);
        int left = (getWidth() - size) / 2;
        // For example, a 96 px spinner in a 1080 px wide view gives left = (1080 - 96) / 2 = 492.
        int top = (getHeight() - size) / 2;
        spinner.setBounds(left, top, left + size, top + size);
        spinner.draw(canvas);
    }

    @Override
    public void applyTheme() {
        // Keeps the background's RGB and sets alpha to 0x99 (153 of 255), so the screen underneath
        // shows through dimmed.
        setBackgroundColor(ThemeColors.get(ColorRole.Background) & 0x00FFFFFF | 0x99000000);
        spinner.setColor(ThemeColors.get(ColorRole.Tint));
        invalidate();
    }
}
