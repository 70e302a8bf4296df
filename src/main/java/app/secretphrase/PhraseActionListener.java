package app.secretphrase;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.CheckSource;
import app.mnemonic.check.WordCheckScreen;
import app.nav.NavigationController;

/**
 * The two buttons of the secret phrase screen. Kind 0 ("Let's Check!") opens the word check for
 * three of the phrase's words, picked at random and given as 1-based word numbers in ascending
 * order, with the screen's state as the check's source. Any other kind is the option button: it
 * continues without the check.
 */
public final class PhraseActionListener implements View.OnClickListener {
    private static final int CHECKED_WORDS = 3;

    public final HostFragment fragment;
    public final int kind;

    public PhraseActionListener(HostFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HostFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                ArrayList numbers = new ArrayList();
                for (int i = 1; i <= fragment.words.length; i++) {
                    numbers.add(Integer.valueOf(i));
                }
                Collections.shuffle(numbers);
                List candidates = new ArrayList(numbers.subList(0, Math.min(CHECKED_WORDS, numbers.size())));
                Collections.sort(candidates);
                NavigationController navigationController = fragment.getWindow();
                if (navigationController != null) {
                    navigationController.push(new WordCheckScreen(fragment.getContext(), fragment.network, fragment.words, candidates, (CheckSource) fragment.getStateHolder()), true, null);
                }
                return;
            }
            default:
                fragment.onContinue();
                return;
        }
    }
}
