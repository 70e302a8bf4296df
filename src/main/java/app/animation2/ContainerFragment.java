package app.animation2;

import android.content.Context;

import app.nav.BaseScreenController;

/**
 * A screen opened with launch options, among them the network a wallet made from it lives on.
 * When it asked for new secret words, DispatchCallback kind 0 pushes the words screen onto its
 * navigation.
 */
public abstract class ContainerFragment extends BaseScreenController {
    public final Options options;

    protected ContainerFragment(Context context, Options options) {
        super(context);
        this.options = options;
    }

    /** What the screen was opened with. */
    public static final class Options {
        /** The network's name; null stands for mainnet. */
        public final String network;

        public Options(String network) {
            this.network = network;
        }
    }
}
