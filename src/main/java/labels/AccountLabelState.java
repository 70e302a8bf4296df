package labels;

/**
 * What the account header shows in place of the account name: {@link LockedState} while the
 * wallet is locked, {@link FallbackState} while accounts are still loading, or the name itself
 * (a subclass carrying the text).
 */
public abstract class AccountLabelState {
}
