/*
 * Tests one WeakReference entry of the listener list against a given StateDispatcher.
 */
package wallet.state;

import functions.ActionCallback;

import app.home.ui.StateDispatcher;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class ListenerRefMatcher implements ActionCallback {
    public final StateDispatcher listener;
    public final int mode;

    public ListenerRefMatcher(StateDispatcher stateDispatcher, int i) {
        this.mode = i;
        this.listener = stateDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 matches only a live referent equal to the listener.
                return Boolean.valueOf(Intrinsics.areEqual(((WeakReference) obj).get(), this.listener));
            default:
                StateDispatcher stateDispatcher = (StateDispatcher) ((WeakReference) obj).get();
                // Other modes also match cleared references, so one removeIf pass drops the
                // listener's old entries and dead entries together.
                return Boolean.valueOf(stateDispatcher == null || stateDispatcher.equals(this.listener));
        }
    }
}
