package app.passcode.ui;

/** The screen that a passcode view reports to once the entered passcode has been accepted. */
public interface PasscodeDelegate {
    void onPasscodeVerified(String passcode);
}
