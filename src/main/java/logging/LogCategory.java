package logging;

/** The areas log lines are filed under; name is the label written into each log record. */
public enum LogCategory {
    ACCOUNT("Account"),
    ACTIVITY_LOADER("ActivityLoader"),
    ACTIVITY_STORE("ActivityStore"),
    AIR_APPLICATION("AirApplication"),
    FPS_PERFORMANCE("FpsPerformance"),
    JS_WEBVIEW_BRIDGE("JSWebViewBridge"),
    MEMORY("Memory"),
    PASSCODE_CONFIRM("PasscodeConfirm"),
    SCREEN("Screen"),
    SETTINGS("Settings"),
    SWAP("Swap"),
    TON_CONNECT("TonConnect"),
    WALLET_PAY("WalletPay");

    public final String name;

    LogCategory(String name) {
        this.name = name;
    }
}
