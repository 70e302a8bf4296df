package requests

import java.util.concurrent.Executor

/** The listener of one registered request and the executor it is told on. */
class RequestState(
    @JvmField val executor: Executor,
    @JvmField val listener: Runnable,
)
