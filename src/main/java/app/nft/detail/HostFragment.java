package app.nft.detail;

/**
 * A deferred scroll of the detail page, chosen by kind. 0: the list scrolls by offset pixels
 * (the header's offset for a given expansion) and the header follows it.
 */
public final class HostFragment implements Runnable {
    public final int offset;
    public final int kind;
    public final NftDetailView target;

    public HostFragment(int offset, int kind, NftDetailView target) {
        this.offset = offset;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.target.getRecyclerView().scrollBy(0, this.offset);
                this.target.positionHeader(this.offset);
                return;
        }
    }
}
