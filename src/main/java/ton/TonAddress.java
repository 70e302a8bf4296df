package ton;

import java.util.regex.Pattern;

/** The two written forms of a TON address. */
public final class TonAddress {

    private static final Pattern RAW = Pattern.compile("^-?[0-9]+:[0-9a-fA-F]{64}$");
    private static final Pattern USER_FRIENDLY = Pattern.compile("^[A-Za-z0-9_+/-]{46}[A-Za-z0-9_+/=-]{2}$");

    private TonAddress() {
    }

    /** workchain:hex, as in "0:83df...". */
    public static boolean isRaw(String address) {
        return address != null && RAW.matcher(address).matches();
    }

    /** The 48-character base64 (or base64url) form, as in "EQ...". */
    public static boolean isUserFriendly(String address) {
        return address != null && USER_FRIENDLY.matcher(address).matches();
    }
}
