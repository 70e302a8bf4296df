package app.ui.settings

import activity.AccountRegistry
import app.permissions.ViewActionTask
import items.SettingsItem
import items.SettingsItemKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.Strings
import models.SettingsSection
import models.SettingsSectionType

/**
 * Holds the settings sections and answers taps on their rows. The account rows are built from
 * the account store; the other sections are fixed lists of row kinds.
 */
class ActionListener {

    /** The sections; their account rows as the account store has them when read (a wallet added while the screen didn't listen). */
    var sections: List<SettingsSection> = buildSections()
        get() = field.also { all -> all.firstOrNull { it.type == SettingsSectionType.ACCOUNTS }?.items = buildAccountItems() }
        private set

    private val scope = CoroutineScope(Dispatchers.Main)

    /** Builds the sections again, e.g. after wallet versions or dapps changed. */
    fun rebuild() {
        sections = buildSections()
    }

    /**
     * When reloadRequired, rebuilds the account rows off the main thread and then runs onLoaded;
     * otherwise does nothing.
     */
    fun reload(reloadRequired: Boolean, onLoaded: () -> Unit) {
        if (!reloadRequired) return
        val index = sections.indexOfFirst { it.type == SettingsSectionType.ACCOUNTS }
        if (index < 0) return
        scope.launch(block = loadSection(index, onLoaded))
    }

    /** A tap on a row runs the settings action for its kind. */
    fun onItemClick(controller: SettingsController, item: SettingsItem) {
        ViewActionTask(16, controller, item).invoke()
    }

    /** One row per stored account, then the row that adds one. */
    fun buildAccountItems(): List<SettingsItem> =
        AccountRegistry.accountsStore.value.map {
            SettingsItem(SettingsItemKind.ACCOUNT, null, it.name, null, true, it)
        } + row(SettingsItemKind.ADD_ACCOUNT, "Add Account")

    private fun row(kind: SettingsItemKind, title: String): SettingsItem =
        SettingsItem(kind, null, Strings.text(title), null, true, null)

    private fun buildSections(): List<SettingsSection> = listOf(
        SettingsSection(
            SettingsSectionType.ACCOUNTS, "",
            buildAccountItems()
        ),
        SettingsSection(
            SettingsSectionType.GENERAL, "",
            listOf(
                row(SettingsItemKind.PORTFOLIO, "Portfolio"),
                row(SettingsItemKind.ACCOUNT_ROWS, "Appearance"),
                row(SettingsItemKind.NOTIFICATIONS, "Notifications & Sounds"),
                row(SettingsItemKind.LANGUAGE, "Language"),
                row(SettingsItemKind.CONNECTED_APPS, "Connected Apps"),
                row(SettingsItemKind.TOKENS, "Assets & Activity"),
                row(SettingsItemKind.RPC_SETTINGS, "Networks"),
                row(SettingsItemKind.CHAINS, "Chains")
            )
        ),
        SettingsSection(
            SettingsSectionType.SECURITY, "",
            listOf(
                row(SettingsItemKind.SECURITY, "Security"),
                row(SettingsItemKind.SUBWALLETS, "Subwallets"),
                row(SettingsItemKind.WALLET_VERSIONS, "Wallet Versions")
            )
        )
    )
}
