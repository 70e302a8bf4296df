/*
 * Calls AddAccountOptionsScreen.navigateTo with the stored screen, boolean and controller. Both
 * switch cases make the same call, so the variant does not change behaviour, and invoke always
 * returns Unit.
 */
package addaccount;

import kotlin.Unit;

import app.nav.BaseScreenController;

public final class StateUpdater implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final AddAccountOptionsScreen container;
    /**
     * A boolean passed through unchanged as navigateTo's second argument.
     */
    public final boolean row;
    public final BaseScreenController animator;

    /**
     * The last constructor argument becomes variant and the boolean becomes row.
     */
    public StateUpdater(AddAccountOptionsScreen container, boolean row,
                        BaseScreenController animator, int flag) {
        this.variant = flag;
        this.container = container;
        this.row = row;
        this.animator = animator;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AddAccountOptionsScreen.navigateTo(this.container, this.row, this.animator);
                break;
            default:
                AddAccountOptionsScreen.navigateTo(this.container, this.row, this.animator);
                break;
        }

        return Unit.INSTANCE;
    }
}
