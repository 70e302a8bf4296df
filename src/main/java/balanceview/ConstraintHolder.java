package balanceview;

/**
 * Direction in which a balance character changes: the digit wheel rolls up for INC, down for DEC,
 * and NONE leaves the character in place.
 */
public enum ConstraintHolder {
    INC,
    DEC,
    NONE
}
