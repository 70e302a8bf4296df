package app.nav;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LifecycleDialog extends BaseScreenController implements ViewModelStoreOwner, LifecycleOwner {
    public final ViewModelStore viewModelStore;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    /**
     * The same registry object, exposed through getLifecycle().
     */
    public final LifecycleRegistry lifecycle;

    public LifecycleDialog(Context context) {
        super(context);

        // Checks the thread before moving to the new state
        // The lifecycle is already STARTED once construction ends, so observers see it active
        // until onDestroy.
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        viewModelStore = new ViewModelStore();
        lifecycle = lifecycleRegistry;
    }

    @Override
    public final Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Moved to DESTROYED only after the superclass teardown has run.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        viewModelStore.clear();
    }
}
