package dapp;

/**
 * Posted by a list near its end: kind 0 asks the session for the next older page while it has
 * more; any other kind reloads it.
 */
public final class SessionRunnable implements Runnable {

    public final DappSession session;
    public final int kind;

    public SessionRunnable(DappSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        DappSession session = this.session;
        if (kind == 0) {
            if (session.hasMore && !session.isClosed) {
                session.mainHandler.post(new DappRunnable(session, 1));
            }
        } else {
            session.mainHandler.post(new DappRunnable(session, 2));
        }
    }
}
