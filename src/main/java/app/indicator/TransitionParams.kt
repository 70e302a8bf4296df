package app.indicator

/** Shared state of a chart transition: the animator writes [progress] (0 to 1) and both charts read it when they redraw. */
class TransitionParams {
    var progress: Float = 0f
}
