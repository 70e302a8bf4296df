package utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * A source LiveData added to a MediatorData, with the observer that gets its values (a is the
 * source, b the observer).
 */
public final class MediatorSource implements Observer<Object> {
    public final LiveData<Object> a;
    public final Observer<Object> b;

    public MediatorSource(LiveData<Object> source, Observer<Object> observer) {
        this.a = source;
        this.b = observer;
    }

    @Override
    public void onChanged(Object value) {
        this.b.onChanged(value);
    }
}
