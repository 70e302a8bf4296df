package app.dapp.ui

/** A screen's state as seen by its flows: whether the screen is active. */
interface ScreenState {
    val isActive: Boolean
}
