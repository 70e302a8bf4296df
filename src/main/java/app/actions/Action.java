package app.actions;

import app.tablet.TabletTabs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action handed to a view, chosen by kind. Kind 3 is the tablet accounts list's dismiss: it
 * closes the navigation that the tablet tabs presented over the panel.
 */
public final class Action implements Function0 {
    public final int kind;
    public final Object target;

    public Action(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                ((TabletTabs) this.target).dismissNav(true);
                return Unit.INSTANCE;
        }
    }
}
