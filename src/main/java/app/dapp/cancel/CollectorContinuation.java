/*
 * Holds the suspended state of IndexedCollector.emit: the collector it belongs to, the last
 * resumed value and a state word. On resume it saves the value, sets the top bit of state and
 * calls emit again with itself.
 */
package app.dapp.cancel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorContinuation
extends ContinuationImpl {
    public Object result;
    public int state;
    public final IndexedCollector collector;

    public CollectorContinuation(IndexedCollector indexedCollector, Continuation continuation) {
        super(continuation);
        this.collector = indexedCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
