package items;

/**
 * An address as an address row shows it: the address itself, the chain it is on (empty when
 * unknown) and the saved or resolved name for it, if any.
 */
public final class AddressInfo {
    public final String address;
    public final String chain;
    public final String name;

    public AddressInfo(String address, String chain, String name) {
        this.address = address;
        this.chain = chain;
        this.name = name;
    }
}
