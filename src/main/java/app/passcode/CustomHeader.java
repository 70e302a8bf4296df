/*
 * Immutable value for a passcode screen header built around a caller-supplied view, with an
 * optional navbar title and two flags. Its equals, hashCode and toString cover the same four
 * fields, so two instances with equal fields compare as the same screen state.
 */
package app.passcode;

import android.view.View;

import app.core2.ScreenState;

import app.display.ColorMath;

import text.ArgEncoder;

import app.core2.Checks;
public final class CustomHeader extends ScreenState {
    public final View headerView;
    public final String navbarTitle;
    public final boolean showNavbarTitle;
    public final boolean startWithBiometrics;

    /**
     * Mask bit 2 drops the title to null and bit 4 forces showNavbarTitle to true.
     * startWithBiometrics is always true through this constructor. For example, mask 6 gives a
     * null title that is still marked as shown.
     */
    public CustomHeader(View view, String str, boolean z, int i) {
        this(view, (i & 2) != 0 ? null : str, (i & 4) != 0 ? true : z, true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CustomHeader) {
                CustomHeader customHeader = (CustomHeader) obj;
                if (Checks.areEqual(this.headerView, customHeader.headerView) && Checks.areEqual(this.navbarTitle, customHeader.navbarTitle) && this.showNavbarTitle == customHeader.showNavbarTitle && this.startWithBiometrics == customHeader.startWithBiometrics) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final String getNavbarTitle() {
        return this.navbarTitle;
    }

    @Override
    public final int hashCode() {
        // headerView is dereferenced without a check, so it must be non-null, while a null
        // navbarTitle adds 0. The fields are folded in with 31 in the same order that equals
        // compares them.
        int iHashCode = this.headerView.hashCode() * 31;
        String str = this.navbarTitle;
        return Boolean.hashCode(this.startWithBiometrics) + ColorMath.hashStep((iHashCode + (str == null ? 0 : str.hashCode())) * 31, 31, this.showNavbarTitle);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomHeader(headerView=");
        sb.append(this.headerView);
        sb.append(", navbarTitle=");
        sb.append(this.navbarTitle);
        sb.append(", showNavbarTitle=");
        sb.append(this.showNavbarTitle);
        sb.append(", startWithBiometrics=");
        return ArgEncoder.finish(sb, this.startWithBiometrics, ')');
    }

    public CustomHeader(View view, String str, boolean z, boolean z2) {
        super();
        this.headerView = view;
        this.navbarTitle = str;
        this.showNavbarTitle = z;
        this.startWithBiometrics = z2;
    }
}
