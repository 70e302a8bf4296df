package ui;

/**
 * A screen that opens the NFT confirm popup (PopupShape) for NFTs that leave the wallet for good:
 * the popup then shows its notice above the confirm button and submits the transfer with the
 * host flag set.
 */
public interface HostFragment {
}
