package app.passcode.ui;

import app.login.LoginAttempts;
import app.mnemonic.check.LambdaDispatcher;
import app.wallet.RpcCall;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import wallet.ErrorCode;

/**
 * The steps of a passcode check. Kind 0 takes the SDK's answer (the JSON of a boolean, or an
 * error) and hands (accepted, error) to the login bookkeeping (LambdaDispatcher branch 8), with kind
 * 1 as its callback. Kind 1 takes (accepted, time of the failure): after a failure that reaches a
 * lockout it passes the lockout's end, then lets the view show the outcome (LambdaDispatcher branch
 * 12) and finish the check.
 */
public final class PasscodeCheck implements Function2 {
    public final PasscodeView view;
    public final String passcode;
    public final int kind;

    public PasscodeCheck(PasscodeView view, String passcode, int kind) {
        this.view = view;
        this.passcode = passcode;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        switch (this.kind) {
            case 0: {
                Boolean accepted = null;
                if (error == null) {
                    try {
                        accepted = RpcCall.parse((String) result, Boolean.class);
                    } catch (Exception e) {
                        accepted = null;
                    }
                }
                ErrorCode code = error instanceof ErrorCode ? (ErrorCode) error : null;
                new LambdaDispatcher(8, new PasscodeCheck(this.view, this.passcode, 1)).invoke(accepted, code);
                return Unit.INSTANCE;
            }
            default: {
                boolean accepted = Boolean.TRUE.equals(result);
                Long cooldownEnd = null;
                if (!accepted) {
                    Integer failures = StringsKt.toIntOrNull(String.valueOf(LoginAttempts.get("failedLoginAttempts")));
                    long lockout = PasscodeView.lockoutMillis(failures != null ? failures : 0);
                    if (lockout > 0 && error != null) {
                        cooldownEnd = (Long) error + lockout;
                    }
                }
                new LambdaDispatcher(12, this.view).invoke(accepted, cooldownEnd);
                this.view.onPasscodeChecked(this.passcode, accepted);
                return Unit.INSTANCE;
            }
        }
    }
}
