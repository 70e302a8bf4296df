package completion

import android.content.Context
import app.nav.BaseScreenController
import localization.Strings

/**
 * The screen shown after the first wallets on this device were imported; [importedCount] is the
 * number of accounts imported.
 */
class ImportResultController(
    val importedCount: Int,
    context: Context,
    val isAddingAccount: Boolean,
) : BaseScreenController(context) {

    override val screenName: String get() = "ImportResult"

    init {
        setTitle(Strings.localized(if (importedCount == 1) "Wallet Imported" else "Wallets Imported"))
    }
}
