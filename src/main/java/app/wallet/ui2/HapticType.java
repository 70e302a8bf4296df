package app.wallet.ui2;

/** The kinds of haptic feedback, each with the HapticFeedbackConstants value it plays. */
public enum HapticType {
    LIGHT_TAP(android.view.HapticFeedbackConstants.KEYBOARD_TAP),
    SELECTION(android.view.HapticFeedbackConstants.CLOCK_TICK),
    SUCCESS(android.view.HapticFeedbackConstants.CONFIRM),
    ERROR(android.view.HapticFeedbackConstants.REJECT);

    public final int feedbackConstant;

    HapticType(int feedbackConstant) {
        this.feedbackConstant = feedbackConstant;
    }
}
