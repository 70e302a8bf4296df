/*
 * Static lookup table that turns an AccountType ordinal into a switch case: VIEW maps to 1,
 * HARDWARE to 2, and any other type stays 0. Each catch leaves its entry at 0 if that constant is
 * missing at run time.
 */
package app.ui.label;

import wallet.AccountType;

// Ordinal lookup tables for switches over enums
public abstract class AnimationStateMapping {

    public static final int[] renderModeSwitchMap;

    static {
        int[] animationStates = new int[AnimationState.values().length];
        try {
            animationStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            animationStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            animationStates[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized by the enum so every ordinal has a slot; slots left unset read as 0.
        int[] renderModes = new int[AccountType.values().length];
        try {
            renderModes[AccountType.VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            renderModes[AccountType.HARDWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        renderModeSwitchMap = renderModes;
    }
}
