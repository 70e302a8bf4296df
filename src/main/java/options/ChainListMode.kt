package options

/** How the chain list screen shows the chains. */
enum class ChainListMode {
    LIST
}
