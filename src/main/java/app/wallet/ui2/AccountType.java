/*
 * Distinguishes two kinds of account.
 */
package app.wallet.ui2;

public enum AccountType {
    REGULAR,
    STOCK
}
