package wallet;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The tokens known for one account: its token entries by slug and the slugs in display order.
 * Both are emptied before the account registry reloads them.
 */
public final class TokenRegistry {
    public final String accountId;
    public final Map<String, Object> entries = new LinkedHashMap<>();
    public final Set<String> keys = new LinkedHashSet<>();

    public TokenRegistry(String accountId) {
        this.accountId = accountId;
    }
}
