package app.intro;

import app.nav.Presenter;
import logging.LogCategory;
import logging.Logger2;

/**
 * The intro screen's presenter. It holds the screen through an IntroScreenRef, so it never keeps a
 * closed screen reachable; once the screen is gone both calls do nothing.
 */
public final class IntroPresenter implements Presenter {
    public final IntroScreenRef screenRef;

    public IntroPresenter(IntroScreen screen) {
        this.screenRef = new IntroScreenRef(screen);
    }

    /** The user agreed to the terms and asked for a new wallet; the screen then starts the work. */
    @Override
    public final void onSubmit() {
        IntroScreen screen = (IntroScreen) this.screenRef.intro.get();
        if (screen == null) {
            return;
        }
        Logger2.log(LogCategory.ACCOUNT, "Intro: create new wallet on " + screen.network.name());
    }

    /** Applies the current theme and texts to the screen again. */
    @Override
    public final void refresh() {
        IntroScreen screen = (IntroScreen) this.screenRef.intro.get();
        if (screen != null) {
            screen.onUpdate();
        }
    }
}
