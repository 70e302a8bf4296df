/*
 * Turns a host tablet screen and an integer kind into a zero-argument callback whose result
 * depends on the kind. Depending on the kind, it presents a bottom sheet, clears the search text,
 * refreshes the selection, measures an available width, builds the host's navigation controller or
 * builds the accounts list view. The list view built by the default case receives more instances
 * of this class and of PanelActionHandler for kinds 0, 1, 3 and 4, so its callbacks route back
 * into this same switch.
 */
package app.tablet

import accounts.AccountsListView
import app.actions.Action
import addaccount.AddAccountOptionsScreen
import accountview.IconMenuItem as DisplayModeController
import app.core.DensityUtils
import app.nav.NavigationController
import app.nav.SheetConfig
import app.nav.SheetStyle
import account.AccountIds
import app.nav.BaseScreenController
import app.core.Dimens
import app.refs.WeakActivityHolder
import chain.Chain
import chain.DisplayMode

class ControllerFactory(
    private val host: TabletTabs,
    private val kind: Int,
) : () -> Any {

    /**
     * Cases that only cause side effects return Unit, so callers must know which kinds yield a
     * usable value.
     */
    override fun invoke(): Any = when (kind) {
        1 -> {
            val nav = NavigationController(
                host.navigationActivity!!,
                SheetConfig(SheetStyle.BottomSheet),
            )
            nav.setRoot(
                WeakActivityHolder.reference?.get()?.let {
                    AddAccountOptionsScreen(
                        it.context, Chain.MAINNET, false,
                    )
                } as BaseScreenController,
            )
            host.navigationActivity?.let { w ->
                w.presentWithAnimation(nav)
            }
            Unit
        }

        // Subtracts the padding on both sides, a 40 dp gap, the tab bar height and the bottom
        // inset from the panel width; for example, 800 px minus 32, 40, 56 and 24 leaves 648, and
        // any result below zero becomes zero.
        2 -> (host.tabletPanel.width -
            2 * DensityUtils.dp(Dimens.screenPadding) -
            DensityUtils.dp(40) -
            host.tabBarHeight -
            host.bottomInset).coerceAtLeast(0)

        0 -> {
            val nav = NavigationController(
                host.navigationActivity!!,
                SheetConfig(SheetStyle.BottomSheet),
            )
            nav.setRoot(DisplayModeController(host.context, AccountIds.getDisplayMode() ?: DisplayMode.GRID))
            host.navigationActivity?.let { w ->
                w.presentWithAnimation(nav)
            }
            Unit
        }

        3 -> {
            host.refreshAccountSelection()
            Unit
        }

        4 -> {
            host.getSearchField().editText.setText("")
            Unit
        }

        5 -> {
            val nav = NavigationController(host.navigationActivity!!)
            nav.tabBarController = host
            nav.setRoot(host.contentContainer)
            nav
        }

        else -> AccountsListView(
            host,
            TabletTabs.tabItems,
            PanelActionHandler(host, 3),
            PanelActionHandler(host, 4),
            PanelActionHandler(host, 0),
            ControllerFactory(host, 0),
            ControllerFactory(host, 1),
            Action(3, host),
        )
    }
}
