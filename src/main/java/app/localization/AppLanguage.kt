package app.localization

/**
 * The languages the app can be switched to: [code] is the language code stored in
 * "settings.langCode" and handed to Strings, [title] the English name shown in the picker.
 * Constants stay in alphabetical order; the picker's native names follow that ordinal order.
 */
enum class AppLanguage(@JvmField val code: String, @JvmField val title: String) {
    CHINESE_SIMPLIFIED("zh-Hans", "Chinese (Simplified)"),
    CHINESE_TRADITIONAL("zh-Hant", "Chinese (Traditional)"),
    ENGLISH("en", "English"),
    GERMAN("de", "German"),
    POLISH("pl", "Polish"),
    RUSSIAN("ru", "Russian"),
    SPANISH("es", "Spanish"),
    THAI("th", "Thai"),
    TURKISH("tr", "Turkish"),
    UKRAINIAN("uk", "Ukrainian"),
}
