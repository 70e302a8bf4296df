package events;

import app.core.WalletEvent;

/** The wallet core's answer that the accounts were updated; it carries no data. */
public final class MAccountsUpdatedEvent extends WalletEvent {
}
