package app.widgets

/**
 * The app's text label under its widget-kit name; the class itself is [app.ui3.BaseView].
 */
typealias ThemedLabel = app.ui3.BaseView
