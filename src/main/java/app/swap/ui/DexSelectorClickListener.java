/*
 * A single click listener that serves two SwapScreen actions, chosen by the action code it is
 * built with. Action 0 dismisses the screen. Any other code opens a popup below the screen's title
 * view listing every PortfolioPeriod, but only when the content is not loading.
 */
package app.swap.ui;

import android.view.View;

import app.core.Dimens;
import app.core2.BottomSheetHelper;
import app.display.PortfolioPeriod;
import app.ui.factory2.ViewFactory;
import layout.PresentAnimation;
import app.popup.menu.AnchorAlignment;
import app.popup.menu.OutlinePathFactory;
import app.popup.menu.PathShape;
import app.popup.menu.PopupItem;

import java.util.ArrayList;

public final class DexSelectorClickListener implements View.OnClickListener {
    public final SwapScreen screen;
    public final int action;

    public DexSelectorClickListener(SwapScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                screen.dismiss();
            }
            default -> {
                SwapScreen screen = this.screen;
                // Clicks made while contentAnchor.isLoading is set do nothing.
                if (!screen.contentAnchor.isLoading) {
                    PresentAnimation presentAnim1 = screen.titleView;
                    PortfolioPeriod[] periods = PortfolioPeriod.ALL;
                    ArrayList items = new ArrayList(periods.length);

                    // Adds one popup item per period, in PortfolioPeriod.ALL order. Each item is
                    // titled with the period's title and carries a ViewFactory with code 22, bound
                    // to the screen and that period.
                    for (int index = 0; index < periods.length; index++) {
                        PortfolioPeriod it = periods[index];
                        items.add(new PopupItem(null, it.getTitle(), false, new ViewFactory(22, screen, it)));
                    }

                    PathShape outline = OutlinePathFactory.create(presentAnim1, Dimens.dp(16.0f));
                    BottomSheetHelper.showPopup(
                            presentAnim1,
                            items,
                            -2,
                            0,
                            0,
                            AnchorAlignment.BELOW,
                            true,
                            outline,
                            app.popup.menu.MenuDefaults.INSTANCE,
                            null,
                            null);
                }
            }
        }
    }
}
