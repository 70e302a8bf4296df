package app.coverflow

/** The scroll state of a cover flow; a long press opens the item only while it is IDLE. */
enum class ScrollState {
    IDLE,
    DRAGGING,
}
