package app.datastore;

/** Store state before the first read. */
public final class AppActivity extends StoreState {
    public static final AppActivity INSTANCE = new AppActivity();

    private AppActivity() {
        super(-1);
    }
}
