package app.tabs;

import app.core.DensityUtils;

/**
 * Lazy value of TabsController, chosen by kind. 2: the collapsed width of the fab, 48dp, from
 * which layoutFab grows it.
 */
public final class ContainerFragment implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TabsController owner;

    public ContainerFragment(TabsController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                return Integer.valueOf(DensityUtils.dpToPx(48));
        }
    }
}
