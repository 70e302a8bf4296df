package app.ui4;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Row that shows an address. addressData (address, chain key, name) is what a long press copies
 * (LongClickDispatcher kind 6); it is null while no address is bound.
 */
public final class ViewGroupRef extends FrameLayout {
    public AddressData addressData;

    public ViewGroupRef(Context context) {
        super(context);
    }
}
