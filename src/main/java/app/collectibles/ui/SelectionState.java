package app.collectibles.ui;

import java.util.LinkedHashSet;

/**
 * The NFT addresses selected in one collectibles screen, handed to the screen it opens so that
 * screen starts in SELECTION mode with the same NFTs selected. The set is the new screen's own
 * copy.
 */
public final class SelectionState {
    public final LinkedHashSet<String> selectedAddresses;

    public SelectionState(LinkedHashSet<String> selectedAddresses) {
        this.selectedAddresses = selectedAddresses;
    }
}
