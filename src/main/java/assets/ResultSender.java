package assets;

import app.tabs.ui.TabsFragment;

import functions.Action;

import runtime.AnimatorHolder;

/**
 * The long-press menu actions of a pinned tab in a TabsFragment (LambdaDispatcher kind 10): kind 1
 * runs when the menu closes, kind 2 when Open is chosen. holder is the screen's shared reference
 * for that tab. TabsFragment has no call for either in this tree (no file makes a kind 10
 * dispatcher), so both refuse to run rather than guess.
 */
public final class ResultSender implements Action {
    public final int kind;
    public final TabsFragment screen;
    public final AnimatorHolder holder;

    public ResultSender(TabsFragment screen, AnimatorHolder holder, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        throw new UnsupportedOperationException("ResultSender kind " + kind + " has no TabsFragment call in this tree");
    }
}
