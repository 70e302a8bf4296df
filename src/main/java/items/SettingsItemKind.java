package items;

/**
 * What a settings row is. The settings screen dispatches taps and picks live values by ordinal
 * (0 account, 7 connected apps, 8 language, 10 security, 11 MFA with its own action, 12 subwallets,
 * 13 wallet versions), so the order is fixed.
 */
public enum SettingsItemKind {
    ACCOUNT,
    CHAINS,
    ADD_ACCOUNT,
    PORTFOLIO,
    NOTIFICATIONS,
    ACCOUNT_ROWS,
    TOKENS,
    CONNECTED_APPS,
    LANGUAGE,
    RPC_SETTINGS,
    SECURITY,
    MFA,
    SUBWALLETS,
    WALLET_VERSIONS,
    NONE
}
