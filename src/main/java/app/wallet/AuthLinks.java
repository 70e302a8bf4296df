package app.wallet;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The links that open the Telegram two-factor bot for a pending approval. */
public final class AuthLinks {
    public static final Set<String> entries = Collections.unmodifiableSet(new LinkedHashSet<>(java.util.Arrays.asList("https://t.me/tgmfabot/auth")));

    private AuthLinks() {
    }
}
