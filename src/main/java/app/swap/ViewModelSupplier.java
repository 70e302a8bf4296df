package app.swap;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y0_2;

import app.core2.AnnotationTypeResolver;
import app.nav.NavigationController;
import il.s_2;
import vl.a_2;

public final class ViewModelSupplier implements a_2 {
    public final int index;
    public final SwapFragment fragment;

    public ViewModelSupplier(SwapFragment fragment, int i) {
        index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        int i = index;
        s_2 unit = s_2.a;
        SwapFragment swapFragment = fragment;
        switch (i) {
            case 0:
                a1_2 store = swapFragment.viewModelStore;
                y0_2 factoryProducer = 
                        (Object) swapFragment instanceof androidx.lifecycle.i factoryOwner
                        ? factoryOwner.b() : x2.b_2.a;
                w2.b_2 creationExtras = 
                        (Object) swapFragment instanceof androidx.lifecycle.i extrasOwner
                        ? extrasOwner.c() : w2.a_2.b;
                wl.i.f(store, "store");
                wl.i.f(factoryProducer, "factory");
                wl.i.f(creationExtras, "defaultCreationExtras");
                // The key joins "DefaultKey:" with the canonical name, so every lookup against the
                // same store returns the same SwapStateHolder.
                x2.e_2 viewModelProvider = new x2.e_2(store, factoryProducer, creationExtras);
                cm.d_2 modelClass = AnnotationTypeResolver.resolve(SwapStateHolder.class);
                String canonicalName = modelClass.n();
                // Local and anonymous classes have no canonical name, so no key can be built for
                // them.
                if (canonicalName != null) {
                    return (SwapStateHolder) viewModelProvider.e(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 1:
                NavigationController navigationController = swapFragment.navController;
                // With no navigation controller attached, the click does nothing but still returns
                // unit.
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
