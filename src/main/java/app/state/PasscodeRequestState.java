package app.state;

import app.core.CheckSource;

/**
 * Word-check source of a wallet being created: the mnemonic check ends by creating the account.
 * required: the check cannot be skipped (the nav bar's back stays hidden); hasExistingPasscode:
 * a passcode is already set, so it is asked for before the account is created; passphrase: the
 * passcode already entered earlier in the flow, if any; accountName: the name the new account gets.
 */
public final class PasscodeRequestState implements CheckSource {
    public final boolean required;
    public final boolean hasExistingPasscode;
    public final String passphrase;
    public final String accountName;

    public PasscodeRequestState(boolean required, boolean hasExistingPasscode, String passphrase, String accountName) {
        this.required = required;
        this.hasExistingPasscode = hasExistingPasscode;
        this.passphrase = passphrase;
        this.accountName = accountName;
    }
}
