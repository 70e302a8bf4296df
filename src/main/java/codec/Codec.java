package codec;

/**
 * The codec that SharedInstances creates once at class load and shares; its only caller creates it
 * and uses no other member.
 */
public final class Codec {

    public Codec() {
    }
}
