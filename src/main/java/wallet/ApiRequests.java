package wallet;

import app.core.WalletEvent;

/** Posted when the side gutters setting changed, so that open screens re-apply their padding. */
public final class ApiRequests extends WalletEvent {
    public static final ApiRequests INSTANCE = new ApiRequests();

    private ApiRequests() {
    }
}
