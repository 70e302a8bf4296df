/*
 * Shows a list of app languages. Section 0 holds one header cell, and section 1 holds one
 * selectable row per LANGUAGES entry, with the row whose code matches the stored language code
 * marked selected. The screen serves as the callbacks for its ListAdapter, creating and binding
 * cells by section. A lazily built spacer container is added when the overlay is shown, and its
 * margins follow the bars and insets on each layout pass.
 */
package app.language

import options.OptionsScreen
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nft.sheet.ViewActionRunnable
import app.core.DensityUtils
import app.core.ViewUtils
import app.core2.ActionConfig
import app.localization.AppLanguage
import localization.Strings
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import account.AccountIds as GlobalStorage
import app.text.span.IndexPath
import theme.ColorRole
import theme.ThemeColors
import v5.HeaderCell
import v5.Size2
import v5.SelectionRowView as TitleSubtitleSelectionCell
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ContainerView
import app.ui3.IndexHolder
import dialog.ConstraintSetApplier
import java.lang.ref.WeakReference

class LanguageSettingsScreen(context: Context) : OptionsScreen(context), SheetRecyclerCallbacks {

    companion object {
        /**
         * Row order of section 1. bindViewHolder reads the entry at each row index, and the last
         * index marks the final row.
         */
        val LANGUAGES: Array<AppLanguage> = arrayOf(
            AppLanguage.ENGLISH,
            AppLanguage.SPANISH,
            AppLanguage.RUSSIAN,
            AppLanguage.CHINESE_SIMPLIFIED,
            AppLanguage.CHINESE_TRADITIONAL,
            AppLanguage.TURKISH,
            AppLanguage.GERMAN,
            AppLanguage.THAI,
            AppLanguage.UKRAINIAN,
            AppLanguage.POLISH
        )
        /**
         * createItemHolder gives HEADER_TYPE to section 0 and ITEM_TYPE to every other section,
         * and createViewHolder builds the matching cell.
         */
        val HEADER_TYPE: IndexHolder = IndexHolder(1)
        val ITEM_TYPE: IndexHolder = IndexHolder(2)
    }

    override val screenName: String = "Language"
    override val isNavBarVisible: Boolean = true

    /**
     * Holds the screen through a WeakReference, so the adapter by itself does not keep the screen
     * reachable.
     */
    private val selectionHelper: ListAdapter = ListAdapter(WeakReference(this), arrayOf(
        HEADER_TYPE,
        ITEM_TYPE
    ))

    override val listAdapter: RecyclerView.Adapter<*> get() = selectionHelper

    override fun createViewHolder(recyclerView: RecyclerView, viewType: IndexHolder): CellView {
        return if (viewType == HEADER_TYPE) {
            HeaderCell(context, 20.0f)
        } else {
            TitleSubtitleSelectionCell(context)
        }
    }

    override fun createItemHolder(recyclerView: RecyclerView, indexPath: IndexPath): IndexHolder {
        return if (indexPath.section == 0) HEADER_TYPE else ITEM_TYPE
    }

    /**
     * Built on first access, from whichever of showOverlayIfNeeded or updateLayout runs first, by
     * casting ViewActionRunnable(9, this) to ContainerView.
     */
    @JvmField val spacerView: Lazy<ContainerView> = lazy { ViewActionRunnable(9, this).invoke() as ContainerView }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        showTitle(Strings.get("Language"), true)
        showNavigationBar(64)
        // Added with width MATCH_PARENT (-1) and height 0 before the container's constraints are
        // set. onUpdate then paints the background.
        container.addView(spacerView.value, ViewGroup.LayoutParams(-1, 0))
        container.setConstraints(ConstraintSetApplier(15, this))
        onUpdate()
    }

    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.get(ColorRole.SecondaryBackground))
    }

    override fun bindViewHolder(recyclerView: RecyclerView, viewHolder: CellHolder, indexPath: IndexPath) {
        val cell = viewHolder.cell
        val pos = indexPath.row

        if (indexPath.section == 0) {
            (cell as HeaderCell).configure(Strings.get("Language"), ColorRole.Tint, Size2.ZERO)
        } else {
            // The row indexes LANGUAGES directly, so a row of 10 or more would throw. Selection
            // compares GlobalStorage.getLanguageCode() with each language's code, and the row
            // action is ViewActionRunnable(10, language, this).
            val language = LANGUAGES[pos]
            (cell as TitleSubtitleSelectionCell).bind(
                language.title,
                // Native name of each language, by enum ordinal
                when (language.ordinal) {
                    // An ordinal above 9 reaches the else branch and throws, so a new AppLanguage
                    // needs its own branch here.
                    0 -> "\u7b80\u4f53"
                    1 -> "\u7e41\u9ad4"
                    2 -> "English"
                    3 -> "Deutsch"
                    4 -> "Polski"
                    5 -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
                    6 -> "Espa\u00f1ol"
                    7 -> "\u0e44\u0e17\u0e22"
                    8 -> "T\u00fcrk\u00e7e"
                    9 -> "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430"
                    else -> throw NoWhenBranchMatchedException()
                },
                GlobalStorage.getLanguageCode() == language.code,
                pos == LANGUAGES.size - 1,
                ViewActionRunnable(10, language, this)
            )
        }
    }

    override fun getItemSpacing(recyclerView: RecyclerView, section: Int): Int {
        // Returns 1 for section 0 and LANGUAGES.size, which is 10, for any other section.
        return if (section == 0) 1 else LANGUAGES.size
    }

    override fun updateLayout() {
        super.updateLayout()
        // One margin is tabBarHeight + topInset + ActionConfig.horizontalMargin in pixels, another
        // is bottomInset plus that margin, and the other two are 0. For example, tabBarHeight 100,
        // topInset 50 and a 32 px margin give 182.
        ViewUtils.setMargins(
            this.spacerView.value,
            tabBarHeight + topInset + DensityUtils.dpToPx(ActionConfig.horizontalMargin),
            0,
            bottomInset + DensityUtils.dpToPx(ActionConfig.horizontalMargin),
            0
        )
    }

    /**
     * Returns 2: one for the header section and one for the language section.
     */
    override fun getItemCount(recyclerView: RecyclerView): Int = 2
}
