/*
 * Runnable that acts on its MaskedView when run. Kind 0 reapplies the owner's current
 * pivotYPercent through setMaskPivotYPercent, and any other kind calls setMaskVisible(false).
 */
package mask;

public final class DelayedRunner implements Runnable {

    public final int kind;
    public final MaskedView owner;

    public DelayedRunner(MaskedView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final var owner = this.owner;
                owner.setMaskPivotYPercent(owner.pivotYPercent);
                return;
            default:
                this.owner.setMaskVisible(false);
                return;
        }
    }
}
