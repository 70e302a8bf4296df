package app.wallet.ui2;

/** Something a view does when it is acted on (a long press on an account row opens its menu). */
public interface ViewAction {
    void perform();
}
