/*
 * Lists two display metrics: a balance value and a token price.
 */
package app.wallet.display;

public enum DisplayMetric {
    BALANCE_VALUE,
    TOKEN_PRICE,
}
