/*
 * Runnable that performs one of two deferred actions on a PopupShape. Mode 0 refreshes the content
 * view's layout; any other mode turns selection mode off and updates the rows with false.
 */
package nc;

public final class DeferredUiTask implements Runnable {
    public final int mode;
    public final PopupShape owner;

    public DeferredUiTask(PopupShape popupShape, int mode) {
        this.mode = mode;
        this.owner = popupShape;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.owner.getContentView().refreshLayout();
                return;
            default:
                PopupShape popupShape = this.owner;
                popupShape.setSelectionMode(false);
                popupShape.updateRows(false);
                return;
        }
    }
}
