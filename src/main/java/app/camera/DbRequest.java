package app.camera;

/** A request that needs the app database to be open (TaskRunner kind 15 touches it). */
public final class DbRequest {
    public final Object database;

    public DbRequest(Object database) {
        this.database = database;
    }
}
