package balance

/**
 * Runs after the balance header's next layout. Kind 0 starts the skeletons' shimmer, now that
 * they have their size; any other kind stops it.
 */
class HeaderRunnable(private val header: BalanceHeaderView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && header.isSkeletonVisible) header.shimmer.start() else header.shimmer.stop()
    }
}
