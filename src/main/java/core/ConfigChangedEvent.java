package core;

import app.core.WalletEvent;

/** The wallet configuration (for example the base currency) changed; screens redraw their values. */
public final class ConfigChangedEvent extends WalletEvent {
    public static final ConfigChangedEvent INSTANCE = new ConfigChangedEvent();

    private ConfigChangedEvent() {
    }
}
