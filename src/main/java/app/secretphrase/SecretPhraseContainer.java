/*
 * Works on the fragment's scroll container and content container holders. Kind 0 returns Unit,
 * while the building kind returns the new ViewGroup itself, so what invoke returns depends on
 * kind.
 */
package app.secretphrase;

import android.view.ViewGroup;

import app.core.ViewExtensionsKt;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import app.ui3.ConstraintEntry;
import app.ui3.ThemedConstraintLayout;

import layout.ConstraintParams;
import functions.Action;

/**
 * 0 fades the scroll view in; other values build the scroll view around the content layout.
 */
public final class SecretPhraseContainer implements Action {
    public final int kind;
    public final HostFragment fragment;

    public SecretPhraseContainer(HostFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // fadeIn receives 300 as its duration argument and null as its last argument.
                ViewExtensionsKt.fadeIn((ConstraintEntry) fragment.scrollContainer.getValue(), 300L, null);
                return Unit.INSTANCE;
            default:
                {
                    HostFragment hostFragment;
                    // The ConstraintEntry holds the fragment through a WeakReference. The content
                    // layout is added at -1 by -1, the platform's match-parent value, in both
                    // directions.
                    ViewGroup group = new ConstraintEntry(new WeakReference<>(hostFragment = fragment));
                    group.addView((ThemedConstraintLayout) hostFragment.contentContainer.getValue(), new ConstraintParams(-1, -1));
                    return group;
                }
        }
    }
}
