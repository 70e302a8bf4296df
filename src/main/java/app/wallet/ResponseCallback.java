package app.wallet;

import kotlin.jvm.functions.Function1;

/** Takes the native side's answer to a request the wallet SDK made (invoke(answer)). */
public interface ResponseCallback extends Function1 {
}
