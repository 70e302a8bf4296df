package cameraimpl;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Observer that hands each value to a function (kind 1: a mediator's source observer). */
public final class DispatchObserver implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public DispatchObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        this.function.invoke(value);
    }
}
