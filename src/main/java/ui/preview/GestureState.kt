package ui.preview

/** What a touch on the preview image is doing: nothing yet, dragging the image, or zooming it. */
enum class GestureState {
    NONE,
    DRAG,
    ZOOM,
}
