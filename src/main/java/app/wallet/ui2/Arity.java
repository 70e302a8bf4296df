package app.wallet.ui2;

import kotlin.jvm.functions.Function0;

/**
 * A callback a list row may run (the change animation of a saved-address row of the address
 * suggestions); rows that have none get null.
 */
public interface Arity extends Function0 {
}
