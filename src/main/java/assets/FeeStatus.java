package assets;

/**
 * Whether a fee can be paid in the sent token instead of the chain's coin (gasless "diesel"
 * transfers), as the wallet core reports it.
 */
public enum FeeStatus {
    NOT_AVAILABLE,
    NOT_AUTHORIZED,
    PENDING_PREVIOUS,
    AVAILABLE,
    STARS_FEE
}
