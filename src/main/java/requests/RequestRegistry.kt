package requests

/** The registered background connect requests, each with its listener state, guarded by [lock]. */
class RequestRegistry {

    @JvmField
    val lock = Any()

    @JvmField
    val requests = LinkedHashMap<GattConnectBackgroundRequest, RequestState>()

    /** Tells one request's listener, on its executor. A null state does nothing. */
    fun dispatch(state: RequestState?) {
        if (state == null) return
        state.executor.execute(state.listener)
    }
}
