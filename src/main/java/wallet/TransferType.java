/*
 * Distinguishes a transfer within one chain from cross-chain transfers in either direction.
 */
package wallet;

import converters.TypeConverter;

public enum TransferType {

    ON_CHAIN,
    CROSS_CHAIN_FROM_WALLET,
    CROSS_CHAIN_TO_WALLET;

    public static final TypeConverter CONVERTER = new TypeConverter();

}
