/*
 * Linear layout for the token list, whose vertical scrolling depends on the footer view.
 */
package app.torrerel.air.uiassets.viewControllers.token

import android.view.View
import app.torrerel.air.uicomponents.helpers.LinearLayoutManagerAccurateOffset
import e5.TokenListView

class TokenLayoutManager(val tokenVc: TokenListView) : LinearLayoutManagerAccurateOffset() {
    override fun canScrollVertically(): Boolean {
        // An INVISIBLE or GONE footer allows scrolling, and super is not consulted.
        return tokenVc.footerView.visibility != View.VISIBLE
    }
}
