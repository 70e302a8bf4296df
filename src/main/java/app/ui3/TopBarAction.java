/*
 * Deferred call on one TopBarLayout, where id picks the action: 0 and 1 build the primary and
 * secondary views, 2 and 3 both hide the layout, and any other id clears its text.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopBarAction implements Function0 {

    public final int id;
    public final TopBarLayout notify;

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return TopBarLayout.buildPrimaryView(this.notify);
            case 1:
                return TopBarLayout.buildSecondaryView(this.notify);
            case 2:
                // 8 is View.GONE, so the hidden layout also stops taking space.
                this.notify.setVisibility(8);
                return Unit.INSTANCE;
            case 3:
                this.notify.setVisibility(8);
                return Unit.INSTANCE;
            default:
                this.notify.setText(null);
                return Unit.INSTANCE;
        }
    }

    public TopBarAction(TopBarLayout topBarLayout, int id) {
        this.id = id;
        this.notify = topBarLayout;
    }
}
