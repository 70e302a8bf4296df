package logs;

import android.util.Log;

import java.util.Arrays;

/**
 * The trace log of the Ledger transports (BLE scan, GATT, USB). Each call writes its arguments, if it
 * has any, to logcat under the "Ledger" tag at the call's level.
 */
public final class Logs {

    /** The shared tree every transport logs through. */
    public static final Tree tree = new Tree("Ledger");

    private Logs() {
    }

    public static final class Tree {
        private final String tag;

        public Tree(String tag) {
            this.tag = tag;
        }

        public void debug(Object... args) {
            if (args.length > 0) {
                Log.d(this.tag, Arrays.toString(args));
            }
        }

        public void info(Object... args) {
            if (args.length > 0) {
                Log.i(this.tag, Arrays.toString(args));
            }
        }

        public void warn(Object... args) {
            if (args.length > 0) {
                Log.w(this.tag, Arrays.toString(args));
            }
        }

        public void error(Object... args) {
            if (args.length > 0) {
                Log.e(this.tag, Arrays.toString(args));
            }
        }
    }
}
