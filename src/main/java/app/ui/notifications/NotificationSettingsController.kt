/*
 * Screen controller showing a one-row list under the title text for key "Sounds". The adapter gets
 * a weak reference to this controller, and the SheetRecyclerCallbacks overrides describe the list:
 * one item of FOOTER_TYPE, shown by a NotificationSettingsFooterCell that refreshes on each bind.
 * showOverlayIfNeeded attaches the lazily created list to the container. updateLayout pads the
 * list around the insets and the navigation bar.
 */
package app.ui.notifications

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import app.core.ViewUtils
import app.core2.ActionConfig
import localization.Strings
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import app.text.span.IndexPath
import theme.ColorRole
import theme.ThemeColors
import app.ui.notifications.cells.NotificationSettingsFooterCell
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ContainerView
import app.ui3.IndexHolder
import java.lang.ref.WeakReference
import nft.sheet.ViewActionRunnable

class NotificationSettingsController(context: Context) : BaseScreenController(context),
                                                        SheetRecyclerCallbacks {
   /**
    * The weak reference means the adapter does not hold the controller strongly; the array lists
    * FOOTER_TYPE as the only item type.
    */
   val scrollHelper = ListAdapter(
      WeakReference(this),
      run {
         val footerType: IndexHolder = FOOTER_TYPE
         arrayOf(footerType)
      })

   val title7: String = "NotificationSettings"
   val showHeader: Boolean = true

   /**
    * The list view is built on its first access, from either showOverlayIfNeeded or updateLayout,
    * and is then reused.
    */
   private val contentView: Lazy<ContainerView> = lazy { ContainerView(this).apply { adapter = scrollHelper; layoutManager = LinearLayoutManager(context) } }
   override fun showOverlayIfNeeded() {
      super.showOverlayIfNeeded()
      showTitle(
         Strings.text("Sounds"),
         true
      )
      showNavigationBar(0x40)
      val group = container
      // -1 by -1 is MATCH_PARENT on both axes, so the list fills the container.
      group.addView(
         contentView.value,
         ViewGroup.LayoutParams(
            -1,
            -1
         )
      )
      // With clip-to-padding off, rows scroll under the padding that updateLayout sets.
      contentView.value
         .apply { this.setClipToPadding(false) }
      onUpdate()
   }

   /**
    * title7 serves as both the screen name and the tag.
    */
   override val screenName: String get() = title7

   override val isNavBarVisible: Boolean
      get() {
      return showHeader
   }

   override fun onUpdate() {
      container.apply {
         this.setBackgroundColor(
            ThemeColors.color(ColorRole.SecondaryBackground)
         )
      }
   }

   override fun getTag(): String {
      return title7
   }

   override fun getItemCount(rv: RecyclerView): Int {
      return 1
   }

   /**
    * Every index path maps to FOOTER_TYPE, and createViewHolder ignores the type, so every row is
    * a footer cell.
    */
   override fun createItemHolder(
      rv: RecyclerView,
      indexPath: IndexPath
   ): IndexHolder {
      return FOOTER_TYPE
   }

   override fun createViewHolder(
      rv: RecyclerView,
      indexHolder: IndexHolder
   ): CellView {
      return NotificationSettingsFooterCell(context)
   }

   /**
    * The cast holds because createViewHolder only produces NotificationSettingsFooterCell.
    */
   override fun bindViewHolder(
      rv: RecyclerView,
      holder: CellHolder,
      indexPath: IndexPath
   ) {
      ((holder.cell) as NotificationSettingsFooterCell)
         .refresh()
   }

   override fun getItemSpacing(
      rv: RecyclerView,
      position: Int
   ): Int {
      return 1
   }

   override fun updateLayout() {
      super.updateLayout()
      contentView.value
         .apply {
            // The top padding is the top inset plus dp(ActionConfig.c), with ActionConfig.d added
            // without dp conversion.
            val spacing = DensityUtils.dp(ActionConfig.c) + ActionConfig.d
            val top = topInset + spacing
            // Falls back to 0 without a navBar, as the window inset below does without a window.
            val bottom = navBar?.calculatedMinHeight ?: 0
            ViewUtils.setPadding(
               this,
               top,
               bottom,
               (DensityUtils.dp(ActionConfig.c) + bottomInset),
               window?.bottomInset ?: 0
            )
         }
   }

   companion object {
      /**
       * Both the adapter's type array and createItemHolder use this one instance.
       */
      val FOOTER_TYPE: IndexHolder = IndexHolder(1)
   }
}
