package app.swap;

import java.util.List;

/** Opens the token sheet for one side of the swap, offering the given assets. */
public final class SwapSideEvent extends SwapEvent {
    public final List assets;
    public final SwapSide side;

    public SwapSideEvent(List assets, SwapSide side) {
        this.assets = assets;
        this.side = side;
    }
}
