package utils

import app.core2.BottomSheetHelper
import app.nav.BaseScreenController
import app.popup.menu.AnchorAlignment
import app.popup.menu.IconConfig
import app.popup.menu.MenuDefaults
import app.popup.menu.PopupItem
import app.popup.menu.TitleItem
import app.torrerel.air.walletcore.models.MAccount
import app.wallet.ui2.showAtBottom
import com.tonorganizationae.wallet.R
import listitems.AccountListItem
import localization.Strings
import theme.ColorRole

/** Menus opened on the accounts lists. */
object AccountMenus {

    /**
     * Opens the menu of [account] under [item]'s view: Rename opens the rename dialog in [host]'s window,
     * and Display Mode runs [onChangeLayout], which opens the choice of how the accounts are laid out.
     * Without a view to anchor to, nothing is shown.
     */
    @JvmStatic
    fun show(host: BaseScreenController, item: AccountListItem, account: MAccount, onChangeLayout: () -> Any) {
        val anchor = item.view ?: return
        val items = listOf(
            PopupItem(
                TitleItem(
                    IconConfig(R.drawable.ic_pen, ColorRole.SecondaryText),
                    Strings.localized("Rename"), null, null, null, null, null, 252
                ),
                false
            ) {
                host.navigationActivity?.showAtBottom(account)
                Unit
            },
            PopupItem(
                TitleItem(
                    IconConfig(R.drawable.ic_list, ColorRole.SecondaryText),
                    Strings.localized("Display Mode"), null, null, null, null, null, 252
                ),
                false
            ) {
                onChangeLayout()
                Unit
            }
        )
        BottomSheetHelper.showPopup(anchor, items = items, anchorAlignment = AnchorAlignment.BELOW, defaults = MenuDefaults.popupStyle)
    }
}
