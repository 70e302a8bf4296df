package app.tabs;

import app.core.DensityUtils;

/**
 * Lazy value of TabsController, chosen by kind. 2: the collapsed width of the fab, the search field
 * that Explore shows above the tab bar: the window's width less the insets on both sides and 20dp,
 * the width that layoutFab grows it to, so that its hint shows on one line, as wide as the list.
 */
public final class ContainerFragment implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TabsController owner;

    public ContainerFragment(TabsController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                int window = this.owner.context.getResources().getDisplayMetrics().widthPixels;
                return Integer.valueOf(window - DensityUtils.dpToPx(app.core2.ActionConfig.HORIZONTAL_INSET) * 2 - DensityUtils.dpToPx(20));
        }
    }
}
