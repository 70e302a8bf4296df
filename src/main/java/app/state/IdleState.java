package app.state;

import app.core.CheckSource;

/** Word-check source of a plain re-check of the words: nothing is created afterwards. */
public final class IdleState implements CheckSource {
    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }
}
