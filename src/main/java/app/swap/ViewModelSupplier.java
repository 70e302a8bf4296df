/*
 * Supplies deferred work for the swap fragment, selected by index. It either obtains the
 * fragment's SwapStateHolder from its ViewModelStore, or resets or dismisses the navigation
 * controller. Each branch reads fragment fields at call time, so the state holder lookup needs the
 * store to be available by then.
 */
package app.swap;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.core2.AnnotationTypeResolver;
import app.nav.NavigationController;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class ViewModelSupplier implements Function0 {
    public final int index;
    public final SwapFragment fragment;

    public ViewModelSupplier(SwapFragment fragment, int i) {
        index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = index;
        Unit unit = Unit.INSTANCE;
        SwapFragment swapFragment = fragment;
        switch (i) {
            case 0:
                ViewModelStore store = swapFragment.viewModelStore;
                // Falls back to NewInstanceFactory and empty creation extras when the fragment
                // provides no defaults.
                ViewModelProvider.Factory factoryProducer = 
                        (Object) swapFragment instanceof HasDefaultViewModelProviderFactory factoryOwner
                        ? factoryOwner.getDefaultViewModelProviderFactory() : new ViewModelProvider.NewInstanceFactory();
                CreationExtras creationExtras = 
                        (Object) swapFragment instanceof HasDefaultViewModelProviderFactory extrasOwner
                        ? extrasOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                Intrinsics.checkNotNullParameter(store, "store");
                Intrinsics.checkNotNullParameter(factoryProducer, "factory");
                Intrinsics.checkNotNullParameter(creationExtras, "defaultCreationExtras");
                ViewModelProvider viewModelProvider = new ViewModelProvider(store, factoryProducer, creationExtras);
                KClass modelClass = AnnotationTypeResolver.resolve(SwapStateHolder.class);
                String canonicalName = modelClass.getQualifiedName();
                if (canonicalName != null) {
                    // The key matches the one ViewModelProvider.get(Class) builds from the class
                    // name, so this returns the same instance as any lookup by class in the same
                    // store and creates it only on the first request.
                    return (SwapStateHolder) viewModelProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), JvmClassMappingKt.getJavaClass(modelClass));
                }
                // Classes without a qualified name, such as local or anonymous ones, cannot be
                // stored under a name key.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 1:
                NavigationController navigationController = swapFragment.navController;
                // Without a navigation controller, both remaining branches do nothing and still
                // return Unit.
                if (navigationController != null) {
                    int defaultState = NavigationController.DEFAULT_STATE;
                    navigationController.setState(0);
                }
                return unit;
            default:
                NavigationController navigationController2 = swapFragment.navController;
                if (navigationController2 != null) {
                    navigationController2.dismiss();
                }
                return unit;
        }
    }
}
