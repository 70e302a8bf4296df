package app.datastore;

/** Final store state: the store was closed and stays in this state. */
public final class ConstraintSetBuilder extends StoreState {
    public final Throwable finalException;

    public ConstraintSetBuilder(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
