/*
 * Callback contract with success, failure and boolean-result notifications.
 */
package dapp;

public interface DAppCallback {
    void onSuccess();
    void onFailure();
    void onResult(boolean b);
}
