package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Gets a view model of a class from a store under a key, making it with the factory (and the
 * creation extras) when the store has none yet: the lookup that `by viewModels()` does. Callers
 * pass ViewModelProvider's default key for the class, so other default lookups share the instance.
 */
public final class TonApiFetcher {
    private final ViewModelProvider provider;

    public TonApiFetcher(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        this.provider = new ViewModelProvider(store, factory, extras);
    }

    public final ViewModel get(KClass modelClass, String key) {
        return this.provider.get(key, JvmClassMappingKt.getJavaClass(modelClass));
    }
}
