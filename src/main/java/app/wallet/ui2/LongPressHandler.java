package app.wallet.ui2;

/**
 * What a long press on a row does; the row hands it to LongPressAction, which runs perform().
 * Kotlin callers pass a lambda.
 */
public interface LongPressHandler extends ViewAction {
}
