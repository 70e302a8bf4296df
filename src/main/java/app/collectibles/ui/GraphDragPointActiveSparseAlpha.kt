package app.collectibles.ui

/** Counts animation ticks of a dragged graph point; isVisible runs after each tick (kind 25). */
class GraphDragPointActiveSparseAlpha {
    @JvmField var tickCounter = 0
    @JvmField var isVisible: (() -> Unit)? = null
}
