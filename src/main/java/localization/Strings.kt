package localization

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.Locale

/**
 * The app's localized texts. A text is looked up by its key, which is either the English text
 * itself ("Send to") or a `$`-prefixed id ("$min_value"); a key with no translation shows as is.
 * Translations are JSON objects of key -> text in the assets, `i18n/<language>.json`.
 *
 * localize/localized/get/translate/text/getString/of are the callers' names for the same look-up,
 * and ensureLoaded/prepare/sync/update/init/ensureInitialized/refresh for making sure the table of
 * the current language is loaded.
 */
object Strings {
    private const val TAG = "Strings"
    private val RTL_LANGUAGES = setOf("ar", "fa", "he", "ur")

    @JvmField val instance: Strings = this
    /** Guards the language look-ups that other threads make. */
    @JvmField val lock: Any = Any()

    private var appContext: Context? = null
    private var language: String = Locale.getDefault().language
    private var loadedLanguage: String? = null
    private val table = HashMap<String, String>()

    /** Gives the strings the application context, so the translation files can be read. */
    @JvmStatic
    fun attach(context: Context) {
        appContext = context.applicationContext ?: context
        ensureLoaded()
    }

    /** Loads the table of the current language, once per language. */
    @JvmStatic
    fun ensureLoaded() {
        val context = appContext ?: return
        if (loadedLanguage == language) return
        table.clear()
        readTable(context, "en")
        if (language != "en") readTable(context, language)
        loadedLanguage = language
    }

    private fun readTable(context: Context, lang: String) {
        try {
            val text = context.assets.open("i18n/$lang.json").bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            for (key in json.keys()) table[key] = json.getString(key)
        } catch (e: Exception) {
            Log.d(TAG, "no translations for $lang")
        }
    }

    @JvmStatic fun prepare() = ensureLoaded()
    @JvmStatic fun sync() = ensureLoaded()
    @JvmStatic fun update() = ensureLoaded()
    @JvmStatic fun init() = ensureLoaded()
    @JvmStatic fun ensureInitialized() = ensureLoaded()
    @JvmStatic fun refresh() = ensureLoaded()
    @JvmStatic fun load() = ensureLoaded()

    /** The language whose texts are loaded, null before any are. */
    @JvmStatic fun loadLanguage(): String? = loadedLanguage

    /** The language used with [context]. */
    @JvmStatic
    fun languageFor(context: Context): String {
        if (appContext == null) attach(context)
        return language
    }

    /** The current language with its name in itself, for example "Deutsch" for "de". */
    @JvmStatic
    fun getLanguage(): Language {
        val locale = Locale(language)
        return Language(language, locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) })
    }

    /** English, and any language with a translation file, are supported. */
    @JvmStatic
    fun isLanguageSupported(context: Context, code: String?): Boolean {
        if (code == null) return false
        if (code == "en") return true
        return try {
            context.assets.open("i18n/$code.json").close()
            true
        } catch (e: Exception) {
            false
        }
    }

    class Language(@JvmField val code: String, @JvmField val nativeName: String)

    /** Switches to [code] and loads its texts. */
    @JvmStatic
    fun setLanguage(code: String) {
        language = code
        ensureLoaded()
    }

    @JvmStatic fun isRtl(): Boolean = language in RTL_LANGUAGES

    /** The text for [key] in the current language. */
    @JvmStatic
    fun localized(key: String): String {
        ensureLoaded()
        return table[key] ?: key
    }

    @JvmStatic fun localize(key: String): String = localized(key)
    @JvmStatic fun get(key: String): String = localized(key)
    @JvmStatic fun translate(key: String): String = localized(key)
    @JvmStatic fun text(key: String): String = localized(key)
    @JvmStatic fun getString(key: String): String = localized(key)
    @JvmStatic fun of(key: String): String = localized(key)

    /** The text for [key] with "%1$d" filled by [count]; [hint] names the choices the count was picked from and is not shown. */
    @JvmStatic
    fun localizedFormat(count: Int, key: String, hint: String?): String {
        ensureLoaded()
        val text = table[key] ?: key
        return text.replace("%1\$d", count.toString())
    }

    /** The text for [key] with its positional placeholders "%1$@", "%2$@"... filled from [args]. */
    @JvmStatic
    fun localizedFormat(key: String, args: List<*>): String {
        var text = localized(key)
        args.forEachIndexed { index, value -> text = text.replace("%${index + 1}\$@", value.toString()) }
        return text
    }

    /** The plural form of [key] for [count]: "<key>_one" or "<key>_other" when present, with "%1$d" filled. */
    @JvmStatic
    fun localizedPlural(count: Int, key: String): String {
        ensureLoaded()
        val text = table[key + if (count == 1) "_one" else "_other"] ?: table[key] ?: key
        return text.replace("%1\$d", count.toString())
    }

    @JvmStatic fun localizeWith(key: String, values: Any?): String = format(key, values)
    @JvmStatic fun localizeWithArgs(key: String, values: Any?): String = format(key, values)

    /**
     * The text for [key] with its placeholders filled: a map fills each of its keys (for example
     * "%app_name%") with its value; a list fills the positional placeholders in order ("%1$@", "%2$@"); any
     * other value fills the first positional placeholder.
     */
    @JvmStatic
    fun format(key: String, values: Any?): String {
        var text = localized(key)
        if (values is Map<*, *>) {
            for ((placeholder, value) in values) {
                text = text.replace(placeholder.toString(), value.toString())
            }
        } else if (values is List<*>) {
            values.forEachIndexed { index, value -> text = text.replace("%${index + 1}\$@", value.toString()) }
        } else {
            text = text.replace("%1\$@", values.toString())
        }
        return text
    }
}
