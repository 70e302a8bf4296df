package app.inject;

/** A provider that asks the provider it wraps each time. */
public final class DelegateProvider implements Provider {
    public final Provider delegate;

    public DelegateProvider(Provider delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
