package constraints;

import wallet.ErrorCode;

/**
 * A screen that shows the error of a transfer it submitted (DispatchCallback kind 3).
 */
public interface ConstraintHolder {
    void showError(ErrorCode error);
}
