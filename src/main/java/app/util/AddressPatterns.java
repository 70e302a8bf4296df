package app.util;

import java.util.regex.Pattern;

/** Shapes of TON addresses: raw (workchain:64 hex digits) and user-friendly (48 base64 chars). */
public final class AddressPatterns {
    private static final Pattern RAW = Pattern.compile("^-?\\d+:[0-9a-fA-F]{64}$");
    private static final Pattern USER_FRIENDLY = Pattern.compile("^[A-Za-z0-9_+/-]{48}$");

    private AddressPatterns() {
    }

    public static boolean isRaw(String address) {
        return RAW.matcher(address).matches();
    }

    public static boolean isUserFriendly(String address) {
        return USER_FRIENDLY.matcher(address).matches();
    }
}
