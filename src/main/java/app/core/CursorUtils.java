package app.core;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Column lookups on query cursors, through Room's CursorUtil. */
public final class CursorUtils {

    private CursorUtils() {
    }

    /** The index of the named column; a missing column throws IllegalArgumentException. */
    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
