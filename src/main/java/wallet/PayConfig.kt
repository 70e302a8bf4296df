package wallet

/**
 * How the in-app browser opens a page: the URL, the title and icon shown until the page supplies
 * its own, whether the dapp bridge is injected, whether the URL goes into the visited history,
 * whether article pages get the app's theme, and the optional header (title, flag and tabs).
 * A [fixedTitle] keeps the header from taking the page's title; [loadFavicon] fetches the page's
 * icon once loaded; [themeColorMode] says whether the page's theme color tints the browser.
 */
data class PayConfig @JvmOverloads constructor(
    @JvmField val url: String,
    @JvmField val title: String? = null,
    @JvmField val iconUrl: String? = null,
    @JvmField val injectDapp: Boolean = true,
    @JvmField val saveInVisitedHistory: Boolean = false,
    @JvmField val injectArticleTheme: Boolean = false,
    @JvmField val headerTitle: String? = null,
    @JvmField val headerFlag: Boolean = false,
    @JvmField val tabs: List<*>? = null,
    @JvmField val fixedTitle: String? = null,
    @JvmField val loadFavicon: Boolean = true,
    @JvmField val themeColorMode: ThemeColorMode = ThemeColorMode.CONTENT_BASED,
)
