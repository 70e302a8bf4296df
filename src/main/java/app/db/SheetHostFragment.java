package app.db;

import androidx.room.RoomDatabase;

/** Queries of one Room database. */
public final class SheetHostFragment {
    public final RoomDatabase database;

    public SheetHostFragment(RoomDatabase database) {
        this.database = database;
    }
}
