package core;

import app.core.WalletEvent;
import java.util.List;

/** New or updated activities arrived for an account, newest first. */
public final class NewActivitiesEvent extends WalletEvent {
    public final String accountId;
    public final List activities;

    public NewActivitiesEvent(String accountId, List activities) {
        this.accountId = accountId;
        this.activities = activities;
    }
}
