/*
 * Runnable that forwards to one of BaseBlurView's static pending-work methods on its owner, chosen
 * by kind: 0 layout, 1 focus, 2 update, and any other value reset.
 */
package app.ui3;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final BaseBlurView owner;

    public TaskRunner(BaseBlurView baseBlurView, int kind) {
        this.kind = kind;
        this.owner = baseBlurView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind is fixed at construction, so each instance always runs the same branch.
        switch (this.kind) {
            case 0:
                BaseBlurView.runPendingLayout(this.owner);
                return;
            case 1:
                BaseBlurView.runPendingFocus(this.owner);
                return;
            case 2:
                BaseBlurView.runPendingUpdate(this.owner);
                return;
            default:
                BaseBlurView.runPendingReset(this.owner);
                return;
        }
    }
}
