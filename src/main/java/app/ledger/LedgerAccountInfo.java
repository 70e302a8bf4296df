package app.ledger;

import java.util.Objects;

/** An account found on the Ledger while importing: its address on the device. */
public final class LedgerAccountInfo {
    public final String address;

    public LedgerAccountInfo(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LedgerAccountInfo && Objects.equals(address, ((LedgerAccountInfo) other).address);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }

    @Override
    public String toString() {
        return "LedgerAccountInfo(address=" + address + ')';
    }
}
