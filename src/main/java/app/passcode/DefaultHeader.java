/*
 * Immutable value for the standard passcode screen header. It holds a title, subtitle, optional
 * navbar title and light flag, plus six booleans that steer the nav bar, background, animation,
 * biometrics and unlock mode. The constructor decodes most options from a bit mask. equals,
 * hashCode and toString cover all ten fields in one order.
 */
package app.passcode;

import app.camera.LogFormatter;

import app.core2.ScreenState;

import app.display.ColorMath;

import text.ArgEncoder;

import app.core2.Checks;
public final class DefaultHeader extends ScreenState {
    public final boolean animated;
    public final boolean isUnlockScreen;
    public final Boolean light;
    public final String navbarTitle;
    public final boolean showMotionBackgroundDrawable;
    public final boolean showNavBar;
    public final boolean showNavigationSeparator;
    public final boolean startWithBiometricsFlag;
    public final String subtitle;
    public final String title;

    /**
     * Each mask bit acts on its own field. Bit 4 nulls navbarTitle, 32 nulls light and 256 forces
     * startWithBiometricsFlag false. Bits 8 and 16 switch the separator and nav bar on, since no
     * boolean argument feeds them. Bits 64, 128 and 512 switch the motion background, animation
     * and unlock mode off, so a zero mask leaves those three true. For example, mask 68 (4 + 64)
     * gives a null navbarTitle, no motion background, no separator or nav bar, and an animated
     * unlock screen.
     */
    public DefaultHeader(String str, String str2, String str3, Boolean bool, boolean z, int i) {
        super();
        this.title = str;
        this.subtitle = str2;
        this.navbarTitle = (i & 4) != 0 ? null : str3;
        this.showNavigationSeparator = (i & 8) != 0;
        this.showNavBar = (i & 16) != 0;
        this.light = (i & 32) != 0 ? null : bool;
        this.showMotionBackgroundDrawable = (i & 64) == 0;
        this.animated = (i & 128) == 0;
        this.startWithBiometricsFlag = (i & 256) != 0 ? false : z;
        this.isUnlockScreen = (i & 512) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DefaultHeader) {
                DefaultHeader defaultHeader = (DefaultHeader) obj;
                if (Checks.areEqual(this.title, defaultHeader.title) && Checks.areEqual(this.subtitle, defaultHeader.subtitle) && Checks.areEqual(this.navbarTitle, defaultHeader.navbarTitle) && this.showNavigationSeparator == defaultHeader.showNavigationSeparator && this.showNavBar == defaultHeader.showNavBar && Checks.areEqual(this.light, defaultHeader.light) && this.showMotionBackgroundDrawable == defaultHeader.showMotionBackgroundDrawable && this.animated == defaultHeader.animated && this.startWithBiometricsFlag == defaultHeader.startWithBiometricsFlag && this.isUnlockScreen == defaultHeader.isUnlockScreen) {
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
        // title is dereferenced directly, so it must be non-null, while a null navbarTitle or
        // light each adds 0. Every later field is folded in through hashStep with 31, in the same
        // order equals compares them.
        int iB = LogFormatter.combineHash(this.title.hashCode() * 31, this.subtitle, 31);
        String str = this.navbarTitle;
        int iE = ColorMath.hashStep(ColorMath.hashStep((iB + (str == null ? 0 : str.hashCode())) * 31, 31, this.showNavigationSeparator), 31, this.showNavBar);
        Boolean bool = this.light;
        return Boolean.hashCode(this.isUnlockScreen) + ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep((iE + (bool != null ? bool.hashCode() : 0)) * 31, 31, this.showMotionBackgroundDrawable), 31, this.animated), 31, this.startWithBiometricsFlag);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Default(title=");
        sb.append(this.title);
        sb.append(", subtitle=");
        sb.append(this.subtitle);
        sb.append(", navbarTitle=");
        sb.append(this.navbarTitle);
        sb.append(", showNavigationSeparator=");
        sb.append(this.showNavigationSeparator);
        sb.append(", showNavBar=");
        sb.append(this.showNavBar);
        sb.append(", light=");
        sb.append(this.light);
        sb.append(", showMotionBackgroundDrawable=");
        sb.append(this.showMotionBackgroundDrawable);
        sb.append(", animated=");
        sb.append(this.animated);
        sb.append(", startWithBiometrics=");
        sb.append(this.startWithBiometricsFlag);
        sb.append(", isUnlockScreen=");
        return ArgEncoder.finish(sb, this.isUnlockScreen, ')');
    }
}
