package app.core;

/**
 * Why the mnemonic word check runs, handed to WordCheckScreen: a plain re-check (IdleState) or a
 * wallet being created that the check ends in (PasscodeRequestState).
 */
public interface CheckSource {
}
