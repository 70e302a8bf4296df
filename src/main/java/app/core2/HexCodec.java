package app.core2;

/** Hex encoding of byte arrays, as HexUtils does it. */
public final class HexCodec {

    private HexCodec() {
    }

    public static String encode(byte[] bytes) {
        return HexUtils.toHex(bytes);
    }

    public static byte[] decode(String hex) {
        return HexUtils.fromHex(hex);
    }
}
