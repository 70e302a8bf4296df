package theme

import android.content.res.Configuration
import app.display.DisplayConfig

/**
 * Resolves colour roles against the current theme (ThemeColors). When no theme was chosen
 * explicitly, refresh follows the system's night mode.
 */
object ColorResolver {

    /** The current theme's colours, the same list as ThemeColors.colors. */
    @JvmField
    val themes: List<Int> = ThemeColors.colors

    /** The theme the user picked, or null to follow the system. */
    @JvmStatic
    var explicitDark: Boolean? = null

    @JvmStatic
    fun resolve(role: ColorRole): Int = ThemeColors.get(role)

    @JvmStatic
    fun color(role: ColorRole): Int = ThemeColors.get(role)

    @JvmStatic
    fun getColor(role: ColorRole): Int = ThemeColors.get(role)

    @JvmStatic
    fun get(role: ColorRole): Int = ThemeColors.get(role)

    @get:JvmName("isDarkValue")
    val isDark: Boolean
        get() = ThemeColors.isDark()

    @JvmStatic
    fun isDark(): Boolean = ThemeColors.isDark()

    @JvmStatic
    fun isDarkMode(): Boolean = ThemeColors.isDark()

    @JvmStatic
    fun isDarkTheme(): Boolean = ThemeColors.isDark()

    /** Re-applies the chosen theme, or the system's night mode when none was chosen. */
    @JvmStatic
    fun refresh() {
        val dark = explicitDark ?: DisplayConfig.applicationContext?.let {
            (it.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        } ?: ThemeColors.isDark()
        ThemeColors.setDark(dark)
    }
}
