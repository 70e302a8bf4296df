package app.nav

/** A part of a screen with a lifecycle of its own, which a screen may create for a sub-area. */
interface Controller
