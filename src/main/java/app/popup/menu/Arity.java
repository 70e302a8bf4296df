package app.popup.menu;

/** The sheet-style popup, used while an account is active. */
public final class Arity extends PopupMode {
    public static final Arity INSTANCE = new Arity();

    private Arity() {
    }
}
