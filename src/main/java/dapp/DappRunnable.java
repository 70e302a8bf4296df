package dapp;

/**
 * Work of an activity session. Kind 0 loads the first page, 1 asks for the next page, 2 reloads,
 * 3 tells the listener (main thread), and any other kind rebuilds the list from the ids (on the
 * session's executor) and then tells the listener.
 */
public final class DappRunnable implements Runnable {

    public final DappSession session;
    public final int kind;

    public DappRunnable(DappSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        DappSession session = this.session;
        switch (kind) {
            case 0:
                session.loadFirstPage();
                return;
            case 1:
                session.fetchNext();
                return;
            case 2:
                session.reload();
                return;
            case 3:
                session.notifyListener();
                return;
            default:
                session.rebuildTransactions();
                session.mainHandler.post(new DappRunnable(session, 3));
        }
    }
}
