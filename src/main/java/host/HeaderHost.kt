package host

/**
 * Told when a header cell changes its height while it expands or collapses: whether it is
 * expanding, and its new height in px.
 */
typealias HeaderHost = (Boolean, Int) -> Any?
