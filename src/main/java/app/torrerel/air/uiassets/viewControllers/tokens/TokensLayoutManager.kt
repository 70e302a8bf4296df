/*
 * Linear layout for the account fragment's list, with vertical scrolling locked while the HOME tab
 * is selected.
 */
package app.torrerel.air.uiassets.viewControllers.tokens

import androidx.recyclerview.widget.LinearLayoutManager
import accounts.AccountFragment
import h5.AccountTab

class TokensLayoutManager(val tokensVc: AccountFragment) : LinearLayoutManager(tokensVc.context) {
    override fun canScrollVertically(): Boolean {
        // With any other tab, the LinearLayoutManager's own check decides.
        return tokensVc.selectedTab != AccountTab.HOME && super.canScrollVertically()
    }
}
