package container

import app.nav.BaseScreenController

/**
 * A view that holds several screens of which only some are attached at a time (pages of a pager,
 * tabs). Window-wide walks over the view tree reach the detached ones through [items].
 */
interface Container {
    val items: List<Item>

    /** One screen held by the container. */
    class Item(val controller: BaseScreenController)
}
