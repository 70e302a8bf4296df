package app.nav;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click listener that runs its action on each click; kind tells its users apart. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ClickAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.invoke();
    }
}
