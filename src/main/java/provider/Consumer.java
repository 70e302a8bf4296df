package provider;

import app.inject.Provider;

/** Work that takes what a provider supplies. */
public interface Consumer {
    void consume(Provider provider);
}
