package callbacks

import explore.RevealCompletion
import functions.Action

/** Runs when a search reveal animation ends (kinds 10 and 13): it completes the reveal. */
class AnimationEndCallback(private val kind: Int, private val target: Any) : Action {
    override fun invoke(): Any? {
        (target as RevealCompletion).complete()
        return Unit
    }
}
