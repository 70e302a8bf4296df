/*
 * Shows a countdown label under the passcode numpad while locked, and a sign-out link while
 * showSignOut is set. setLocked and setShowSignOut each store their flag and then call update, the
 * only place visibility changes. The countdown text is set apart from the lock through
 * setCooldownText, so the caller keeps it current.
 */
package app.passcode.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.ui3.BaseView;
import app.wallet.ui2.FontWeight;

import localization.Strings;

import theme.ColorRole;

/**
 * Under the numpad: while locked, the time left before the next attempt (setCooldownText); with
 * showSignOut, a "Sign Out" link that runs onSignOut.
 */
public final class PasscodeFooter extends LinearLayout {
    public final BaseView cooldownLabel;
    public final BaseView signOutView;
    public Runnable onSignOut;
    private boolean locked;
    private boolean showSignOut;

    public PasscodeFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        BaseView cooldownLabel = new BaseView(context);
        cooldownLabel.setFont(15.0f, FontWeight.Regular);
        cooldownLabel.setTextColor(ColorRole.SecondaryText);
        cooldownLabel.setGravity(Gravity.CENTER);
        this.cooldownLabel = cooldownLabel;
        BaseView signOutView = new BaseView(context);
        signOutView.setText(Strings.localize("Sign Out"));
        signOutView.setFont(16.0f, FontWeight.Medium);
        signOutView.setTextColor(ColorRole.Tint);
        signOutView.setGravity(Gravity.CENTER);
        // onSignOut is read at tap time, so it can be set after construction; while it is null a
        // tap does nothing.
        signOutView.setOnClickListener(view -> {
            if (this.onSignOut != null) {
                this.onSignOut.run();
            }
        });
        this.signOutView = signOutView;
        addView(cooldownLabel, new LinearLayout.LayoutParams(-2, -2));
        addView(signOutView, new LinearLayout.LayoutParams(-2, -2));
        // Both flags start false, so both views start hidden.
        update();
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
        update();
    }

    public final void setShowSignOut(boolean showSignOut) {
        this.showSignOut = showSignOut;
        update();
    }

    /** The time left as m:ss, for example 4:59 for 299000 ms. */
    public final void setCooldownText(long millisLeft) {
        // Rounds up to whole seconds, so the label never reads 0:00 while time is left: 1 ms gives
        // 1 s, and 60001 ms gives 61 s.
        long seconds = (millisLeft + 999) / 1000;
        // Pads seconds below ten with a zero: 65 s gives 1:05.
        String time = (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
        this.cooldownLabel.setText(Strings.localize("Try again in") + " " + time);
    }

    private void update() {
        // 0 is VISIBLE, 8 is GONE.
        this.cooldownLabel.setVisibility(this.locked ? 0 : 8);
        this.signOutView.setVisibility(this.showSignOut ? 0 : 8);
    }
}
