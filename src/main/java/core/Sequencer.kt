package core

import app.wallet.ApiBridge

/**
 * Runs wallet steps in order behind the work already waiting for the wallet core: a posted
 * handler is called with (true, null) once the core is ready and everything queued before it ran.
 */
object Sequencer {

    @JvmStatic
    fun post(handler: Function2<Any?, Any?, Any?>) {
        ApiBridge.doOnReady { handler.invoke(true, null) }
    }
}
