/*
 * Adapts a ListenerRefMatcher to java.util.function.Predicate so it can feed removeIf. Both modes
 * unbox the matcher's Boolean result in the same way, and any other ActionCallback fails the cast.
 */
package wallet.state;

import functions.ActionCallback;

import java.util.function.Predicate;

public final class ListenerPredicate implements Predicate {
    public final ActionCallback matcher;
    public final int mode;

    public ListenerPredicate(ActionCallback actionCallback, int i) {
        this.mode = i;
        this.matcher = actionCallback;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Boolean) ((ListenerRefMatcher) this.matcher).invoke(obj)).booleanValue();
            default:
                return ((Boolean) ((ListenerRefMatcher) this.matcher).invoke(obj)).booleanValue();
        }
    }
}
