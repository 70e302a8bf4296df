package app.nav;

import android.content.Context;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.t_2;
import androidx.lifecycle.v_2;

public abstract class LifecycleDialog extends BaseScreenController implements b1_2, t_2 {
    public final a1_2 viewModelStore;
    public final v_2 lifecycleRegistry = new v_2(this);
    /**
     * The same registry object, exposed through M().
     */
    public final v_2 lifecycle;

    public LifecycleDialog(Context context) {
        super(context);

        // Checks the thread before moving to the new state
        lifecycleRegistry.c("setCurrentState");
        // The lifecycle is already STARTED once construction ends, so observers see it active
        // until onDestroy.
        lifecycleRegistry.e(n_2.STARTED);
        viewModelStore = new a1_2();
        lifecycle = lifecycleRegistry;
    }

    @Override
    public final v_2 M() {
        return lifecycle;
    }

    @Override
    public final a1_2 p() {
        return viewModelStore;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Moved to DESTROYED only after the superclass teardown has run.
        lifecycleRegistry.g(n_2.DESTROYED);
        viewModelStore.a();
    }
}
