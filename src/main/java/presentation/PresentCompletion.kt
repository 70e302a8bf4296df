package presentation

import app.nav.NavigationController

/** Runs when a pushed screen is in place: the navigation controller lays its screens out again. */
class PresentCompletion(private val navigationController: NavigationController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigationController.updateLayout()
    }
}
