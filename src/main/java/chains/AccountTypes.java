package chains;

import java.util.ArrayList;
import java.util.List;

/**
 * The chains an account can hold, in display order, and lookups over them: by key (the chain's
 * name) and by address (text that is a valid address on any chain).
 */
public final class AccountTypes {

    private AccountTypes() {
    }

    public static List<Chain> all() {
        List<Chain> chains = new ArrayList<>();
        for (Chain chain : Chain.values()) {
            chains.add(chain);
        }
        return chains;
    }

    public static List<Chain> getAll() {
        return all();
    }

    /** The chain whose name is the key, or null. */
    public static Chain fromKey(String key) {
        for (Chain chain : Chain.values()) {
            if (chain.name().equals(key)) {
                return chain;
            }
        }
        return null;
    }

    public static boolean isValidAddress(String address) {
        for (Chain chain : Chain.values()) {
            if (chain.isValidAddress(address)) {
                return true;
            }
        }
        return false;
    }

    public static boolean matches(String text) {
        return isValidAddress(text);
    }
}
