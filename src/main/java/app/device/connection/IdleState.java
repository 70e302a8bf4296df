/*
 * Singleton idle state: the private constructor leaves INSTANCE as the only object, printing as
 * Idle.
 */
package app.device.connection;

/**
 * No connection is under way.
 */
public final class IdleState extends ConnectionState {

    public static final IdleState INSTANCE = new IdleState();

    private IdleState() {
    }

    @Override
    public final String toString() {
        return "Idle";
    }
}
