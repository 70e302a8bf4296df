package intro

import android.content.Context
import android.view.View
import app.nav.BaseScreenController
import app.nav.NavigationBar

/** A start screen: content under its navigation bar and one action button at the bottom. */
abstract class IntroViewController(context: Context) : BaseScreenController(context) {
    @JvmField var navigationBar: NavigationBar? = null

    abstract fun actionButton(): View
}
