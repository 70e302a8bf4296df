/*
 * Routes SwapFragment events through one callback class, with kind picking the branch: kinds 0 and
 * 17 apply bottom-panel constraints, 1 to 4 handle search and address input, 5 opens the header
 * popup, 6 selects a token's address, and 7 to 16 drive the bottom panel's animation. Kinds 8 to
 * 12 install listeners that are themselves ActionHandler instances of kinds 13 to 16 and 18, so
 * one animator setup passes each animated Int into a later branch. Every branch returns Unit
 * except kind 2, which returns a Boolean.
 */
package app.dapp.ui

import android.view.View
import androidx.core.view.updateLayoutParams
import chains.AccountTypes as AccountAddress
import animators.AnimatorSetup
import animators.ViewAnimatorBuilder
import app.core.DensityUtils
import app.core.MapUtilsKt
import app.core2.BottomSheetHelper
import localization.Strings
import app.popup.menu.AnchorAlignment
import app.popup.menu.PopupItem
import app.token.Token
import app.ui3.ConstraintAligner
import com.tonorganizationae.wallet.R

/**
 * Callbacks for SwapFragment. The value of kind selects the branch, and o must have the
 * type that branch casts it to.
 */
class ActionHandler(val host: SwapFragment, val kind: Int) : functions.ActionCallback {
    override fun invoke(o: Any?): Any {
        return when (kind) {
            0 -> {
                val param = o as ConstraintAligner
                ConstraintAligner.alignAllEdges(param, host.scrollView())
                param.alignStartAndEnd(host.bottomView(), 0f)
                param.alignBottom(host.bottomView(), 0f)
                val space = host.bottomSpace()
                val anchor = host.bottomAnchor
                // The spacer's bottom sits on the anchor's top; kinds 13 and 15 later change the
                // spacer's height.
                param.connectBottomToTop(space, anchor, 0f)
                param.alignStartAndEnd(host.bottomSpace(), 0f)
                // Each side margin of the panel is dp(20) plus the matching inset, so a start
                // inset of 24 gives dp(20) + 24 on the start side.
                param.alignStartWithMargin(host.bottomPanel(), DensityUtils.dp(20) + host.startInset())
                param.alignEndWithMargin(host.bottomPanel(), DensityUtils.dp(20) + host.endInset())
                val panel = host.bottomPanel()
                val margin = host.panelBottomMargin
                // bottom of the panel to the top of the anchor
                param.connect(panel.id, 4, anchor.id, 3, margin)
                // The anchor is positioned as a guideline at anchorOffset from the start; kind 17
                // re-applies only this guideline and the panel's side margins.
                param.setGuidelineBegin(anchor, host.anchorOffset())
                Unit
            }

            1 -> {
                val param0 = o as String
                // Submitting closes the menu and keyboard first. If the selected suggestion's
                // keyword equals the query exactly, that suggestion is applied instead of running
                // a plain search: selecting "usd" then submitting "usd" applies it, while
                // submitting "usdt" searches.
                host.closeMenu()
                host.hideKeyboard()
                val selected_suggestion = host.viewModel().searchState.selectedSuggestion.get() as SearchSuggestion?
                if (selected_suggestion != null && selected_suggestion.keyword == param0) {
                    host.applySuggestion(selected_suggestion, param0)
                } else {
                    host.viewModel().search(param0)
                }
                // The suggestions view gets the submitted query with the flag true whichever path
                // ran.
                host.suggestionsView().updateQuery(param0, true)
                Unit
            }

            2 -> {
                // Input is trimmed before validation, so an address pasted with surrounding spaces
                // still passes. Only a valid address closes the menu, fills the field and
                // searches; the Boolean tells the caller whether the text was taken.
                val param = (o as String).trim()
                if (AccountAddress.isValidAddress(param)) {
                    host.closeMenu()
                    host.hideKeyboard()
                    host.viewModel().setSearchText(param)
                    host.fillAddress(param)
                    host.viewModel().search(param)
                    true
                } else {
                    false
                }
            }

            3 -> {
                val param3 = o as String
                // Typing only refreshes the suggestions, with the flag false unlike kind 1; no
                // search runs.
                host.suggestionsView().updateQuery(param3, false)
                Unit
            }

            4 -> {
                val param = o as String
                // Unlike kind 2, the text is filled and searched without trimming or validation.
                host.fillAddress(param)
                host.viewModel().search(param)
                Unit
            }

            5 -> {
                val btn = o as View
                val icon = R.drawable.ic_header_popup_menu_multisend_outline
                val title = Strings.localize("Multisend")
                // The popup has a single item shown below the button, and its action is a
                // MenuAction with the same host and kind 5.
                val action = MenuAction(host, 5)
                val items = MapUtilsKt.singleItemList(
                    PopupItem(icon, title, false, action)
                )
                BottomSheetHelper.showPopup(btn, items, anchorAlignment = AnchorAlignment.BELOW)
                Unit
            }

            6 -> {
                val token_param = o as Token
                host.selectAddress(token_param.address())
                Unit
            }

            7 -> {
                val a = o as ViewAnimatorBuilder
                // Start state for the entry animation: fully transparent and shifted down by
                // panelHeight, e.g. 180 px below its resting place.
                a.setAlpha(0f)
                a.setTranslationY(host.panelHeight.toFloat())
                Unit
            }

            8 -> {
                val d1 = o as AnimatorSetup
                // Kind 14 scrolls the scroll view to each value it receives.
                d1.listener = ActionHandler(host, 14)
                Unit
            }

            9 -> {
                val d1 = o as AnimatorSetup
                // Kind 13 sets the spacer's height to each value.
                d1.listener = ActionHandler(host, 13)
                Unit
            }

            10 -> {
                val k2 = o as AnimatorSetup
                // Kind 18 has no branch of its own, so it falls to else and updates the bottom
                // inset.
                k2.listener = ActionHandler(host, 18)
                Unit
            }

            11 -> {
                val setup = o as AnimatorSetup
                // Kind 15 sets the spacer's height, like kind 13.
                setup.listener = ActionHandler(host, 15)
                Unit
            }

            12 -> {
                val c = o as AnimatorSetup
                // Kind 16 passes each value to updateBottomInset with false.
                c.listener = ActionHandler(host, 16)
                Unit
            }

            13 -> {
                val f = o as Int
                // updateLayoutParams assigns the params back to the view, which requests a new
                // layout with this height.
                host.bottomSpace().updateLayoutParams { height = f }
                Unit
            }

            14 -> {
                val offset = o as Int
                // The horizontal scroll is always reset to 0; only the vertical position follows
                // the value.
                host.scrollView().scrollTo(0, offset)
                Unit
            }

            15 -> {
                val f = o as Int
                host.bottomSpace().updateLayoutParams { height = f }
                Unit
            }

            16 -> {
                val value = o as Int
                host.updateBottomInset(value, false)
                Unit
            }

            17 -> {
                val wrap_content = o as ConstraintAligner
                // Re-applies only the guideline and side margins from kind 0 and leaves every
                // other constraint as it is.
                wrap_content.setGuidelineBegin(host.bottomAnchor, host.anchorOffset())
                wrap_content.alignStartWithMargin(host.bottomPanel(), DensityUtils.dp(20) + host.startInset())
                wrap_content.alignEndWithMargin(host.bottomPanel(), DensityUtils.dp(20) + host.endInset())
                Unit
            }

            else -> {
                // Reached by kind 18 (see kind 10) and by any unlisted kind; o must be an Int.
                val value = o as Int
                host.updateBottomInset(value, false)
                Unit
            }
        }
    }
}
