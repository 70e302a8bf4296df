/*
 * Handles clicks on the swap screen: kind 0 closes the fragment, and every other kind pushes a
 * ChildScreen whose action is an ActionHandler of kind 6 bound to the same fragment.
 */
package app.dapp.ui;

import android.view.View;

import app.nav.BaseScreenController;

import screens.ChildScreen;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final SwapFragment fragment;

    public ClickDispatcher(SwapFragment swapFragment, int kind) {
        this.kind = kind;
        this.fragment = swapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.close();
                return;
            default:
                SwapFragment swapFragment = this.fragment;
                ChildScreen screen = new ChildScreen(swapFragment.context);
                screen.onAction = new ActionHandler(swapFragment, 6);
                swapFragment.pushController(screen);
                return;
        }
    }
}
