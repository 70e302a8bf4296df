package addaccount;

import il.s_2;

import app.nav.BaseScreenController;

/**
 * Runs ContainerFragment.navigateTo with the stored fragment, flag and controller.
 */
public final class StateUpdater implements vl.a_2 {
    public final int variant;
    public final ContainerFragment container;
    public final boolean row;
    public final BaseScreenController animator;

    public StateUpdater(ContainerFragment container, boolean row,
                        BaseScreenController animator, int flag) {
        this.variant = flag;
        this.container = container;
        this.row = row;
        this.animator = animator;
    }

    @Override
    public final Object a() {
        // Both branches make the same call, so the variant does not change the outcome.
        switch (this.variant) {
            case 0:
                ContainerFragment.navigateTo(this.container, this.row, this.animator);
                break;
            default:
                ContainerFragment.navigateTo(this.container, this.row, this.animator);
                break;
        }

        return s_2.a;
    }
}
