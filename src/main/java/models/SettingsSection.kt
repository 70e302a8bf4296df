package models

import items.SettingsItem

/** The kind of a settings section; the accounts section can be hidden by the navigation controller. */
enum class SettingsSectionType {
    ACCOUNTS,
    GENERAL,
    SECURITY,
    ABOUT
}

/** One group of the settings list: an optional title (empty for none) above its items. */
data class SettingsSection(
    val type: SettingsSectionType,
    val title: String,
    var items: List<SettingsItem>
)
