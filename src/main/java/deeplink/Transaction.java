/*
 * Link request naming a transaction by chain and id, with value equality; it has no account
 * address, so getAccountAddress returns null. chain may be null, but txId is dereferenced in
 * equals and hashCode and must be non-null.
 */
package deeplink;

import java.util.Objects;

public final class Transaction extends Request {
    public final String chain;
    public final String txId;

    public Transaction(String chain, String txId) {
        this.chain = chain;
        this.txId = txId;
    }

    @Override
    public final String getAccountAddress() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Transaction) {
                Transaction other = (Transaction) o;
                if (Objects.equals(chain, other.chain) && txId.equals(other.txId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String chain = this.chain;
        // A null chain counts as 0, giving txId.hashCode() * 31.
        return ((chain == null ? 0 : chain.hashCode()) * 31 + txId.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // accountAddress and txHash print as fixed null text.
        return new StringBuilder("Transaction(accountAddress=null, chain=").append(chain).append(", txId=")
                .append(txId).append(", txHash=null)").toString();
    }
}
