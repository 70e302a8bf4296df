/*
 * Runnable that runs one of two fragment tasks, chosen by actionId: 0 refreshes the content state,
 * and any other id prepares the content and then shows it.
 */
package app.collectibles.ui;

public final class DeferredAction implements Runnable {
    public final int actionId;
    public final CollectionFragment fragment;

    public DeferredAction(CollectionFragment collectionFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = collectionFragment;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                this.fragment.updateContentState();
                return;
            default:
                {
                    CollectionFragment collectionFragment = this.fragment;
                    // Content is prepared before showContent(true) is called.
                    collectionFragment.prepareContent();
                    collectionFragment.showContent(true);
                    return;
                }
        }
    }
}
