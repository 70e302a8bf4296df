package app.torrerel.air.uicomponents.base

/**
 * The screen controller base under its framework name; the class itself is
 * [app.nav.BaseScreenController].
 */
typealias WViewController = app.nav.BaseScreenController
