package app.gatt;

/**
 * The setup steps of the GATT sender, in order: IDLE until connected, DISCOVERING services,
 * MTU_REQUESTED, NOTIFYING (enabling notifications), WRITING (the setup command); ReadyState follows.
 */
public final class ContainerFragment extends SenderState {
    public static final ContainerFragment IDLE = new ContainerFragment("Idle");
    public static final ContainerFragment DISCOVERING = new ContainerFragment("Discovering");
    public static final ContainerFragment MTU_REQUESTED = new ContainerFragment("MtuRequested");
    public static final ContainerFragment NOTIFYING = new ContainerFragment("Notifying");
    public static final ContainerFragment WRITING = new ContainerFragment("Writing");

    public final String name;

    private ContainerFragment(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
