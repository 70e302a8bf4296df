package app.nav;

import android.view.View;

import app.ui3.ConstraintAligner;

/**
 * The owner of the constraint block that LambdaDispatcher kind 7 runs with two of its views. The
 * tree has neither the owner's views nor that block (no file makes a kind 7 dispatcher), so the
 * block refuses to run rather than guess a layout.
 */
public final class NavHelper {

    private NavHelper() {
    }

    public static void applyConstraints(NavHelper helper, View first, View second, ConstraintAligner aligner) {
        throw new UnsupportedOperationException("NavHelper's constraint block is not in this tree");
    }
}
