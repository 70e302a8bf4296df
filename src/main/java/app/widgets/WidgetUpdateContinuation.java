package app.widgets;

import app.torrerel.air.uiwidgets.configurations.WidgetUpdateWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for WidgetUpdateWorker.doWork, which re-enters with this object to continue where
 * it suspended.
 */
public final class WidgetUpdateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WidgetUpdateWorker worker;

    public WidgetUpdateContinuation(WidgetUpdateWorker widgetUpdateWorker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = widgetUpdateWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so doWork can read the value it was resumed with.
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function continues its state machine.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
