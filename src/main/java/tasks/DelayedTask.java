package tasks;

import java.util.List;

import app.core.ViewExtensionsKt;
import app.mnemonic.check.WordCheckScreen;
import app.ui4.WordQuizView;
import theme.ColorRole;
import theme.ColorRoles;

/**
 * Work posted to run a little later, picked by kind. Kind 13 ends a word check that had wrong
 * answers (target: the WordCheckScreen, payload: the list positions answered right): the mismatch
 * message fades in and the wrong rows' numbers return to their normal color, while their wrong
 * pick stays marked until the user picks again.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DelayedTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        if (kind != 13) {
            throw new IllegalStateException("Unknown delayed task " + kind);
        }
        WordCheckScreen screen = (WordCheckScreen) target;
        List correctIndices = (List) payload;
        ViewExtensionsKt.fadeIn(screen.errorLabel, 300L, null);
        List words = screen.selectedWords;
        for (int i = 0; i < words.size(); i++) {
            if (!correctIndices.contains(Integer.valueOf(i))) {
                ((WordQuizView) words.get(i)).numberLabel.animateTextColor(ColorRoles.resolve(ColorRole.SecondaryText), 250L);
            }
        }
    }
}
