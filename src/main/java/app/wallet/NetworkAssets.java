/*
 * Static lookup tables of asset and token ids, wallet version names and known code hashes, all
 * built once when the class initializes. The three network maps key sets of asset ids by Chain and
 * hold entries only for MAINNET and TESTNET. They are typed as Object, so a caller must cast one
 * to a Map before looking up a network.
 */
package app.wallet;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.Pair;
import chain.Chain;
import java.util.List;
import java.util.Set;

public abstract class NetworkAssets {
    public static final Object defaultValue = null;
    /**
     * Both ids also appear in the TESTNET sets of assetsByNetwork and bridgeAssetsByNetwork, and
     * neither appears in any MAINNET set.
     */
    public static final Set testnetTokenIds = ArraysKt.toSet(new String[]{"ton-kqd0gkbm8z", "tron-tg3xxyexbk"});
    /**
     * Kept as a List rather than a Set, so the order of the four names is preserved and positions
     * can be used.
     */
    public static final List walletVersions = CollectionsKt.listOf(new String[]{"v3R1", "v3R2", "v4R2", "W5"});
    public static final Set knownCodeHashes = ArraysKt.toSet(new String[]{"173e31eee054cb0c76f77edc7956bed766bf48a1f63bd062d87040dcd3df700f", "5226dd4e6db9af26b24d5ca822bc4053b7e08152f923932abf25030c7e38bb42", "fea2c08a704e5192b7f37434927170440d445b87aab865c3ea2a68abe7168204", "e691cf9081a8aeb22ed4d94829f6626c9d822752e035800b5543c43f83d134b5", "301ce25925830d713b326824e552e962925c4ff45b1e3ea21fc363a459a49b43", "02250f83fbb8624d859c2c045ac70ee2b3b959688c3d843aec773be9b36dbfc3", "dba3adb2c917db80fd71a6a68c1fc9e12976491a8309d5910f9722efc084ce4d", "7da9223b90984d6a144e71611a8d7c65a6298cad734faed79438dc0f7a8e53d1", "ddf80de336d580ab3c11d194f189c362e2ca1225cae224ea921deeaba7eca818"});
    public static final Object assetsByNetwork;
    public static final Object nativeAssetsByNetwork;
    public static final Object bridgeAssetsByNetwork;

    static {
        // Every id in nativeAssetsByNetwork is also listed here for the same network. The TESTNET
        // set replaces the TON and Tron token ids with the testnet ones and has no solana- token
        // ids.
        assetsByNetwork = MapsKt.mapOf(new Pair(Chain.MAINNET, ArraysKt.toSet(new String[]{"toncoin", "ton-eqcxe6mutq", "trx", "tron-tr7nhqjekq", "sol", "solana-es9vmfrzac", "solana-epjfwdd5au", "eth", "ethereum-0xdac17f95", "base", "base-0xfde4c96c", "base-0x833589fc", "bnb", "hyperliquid"})), new Pair(Chain.TESTNET, ArraysKt.toSet(new String[]{"toncoin", "ton-kqd0gkbm8z", "trx", "tron-tg3xxyexbk", "sol", "eth", "ethereum-0xdac17f95", "base", "base-0xfde4c96c", "base-0x833589fc", "bnb", "hyperliquid"})));
        // Both networks hold the same six ids, so a native-asset check gives the same answer on
        // either network.
        nativeAssetsByNetwork = MapsKt.mapOf(new Pair(Chain.MAINNET, ArraysKt.toSet(new String[]{"eth", "sol", "toncoin", "trx", "bnb", "hyperliquid"})), new Pair(Chain.TESTNET, ArraysKt.toSet(new String[]{"eth", "sol", "toncoin", "trx", "bnb", "hyperliquid"})));
        // These sets also name ids, such as bnb-0x55d39832 and avalanche-0x9702230a, that are
        // absent from assetsByNetwork on both networks, so membership here does not imply
        // membership there.
        bridgeAssetsByNetwork = MapsKt.mapOf(new Pair(Chain.MAINNET, ArraysKt.toSet(new String[]{"ton-eqcxe6mutq", "tron-tr7nhqjekq", "solana-es9vmfrzac", "solana-epjfwdd5au", "ethereum-0xdac17f95", "ethereum-0xa0b86991", "base-0xfde4c96c", "base-0x833589fc", "bnb-0x55d39832", "avalanche-0x9702230a", "hyperliquid-0xb88339cb"})), new Pair(Chain.TESTNET, ArraysKt.toSet(new String[]{"ton-kqd0gkbm8z", "tron-tg3xxyexbk", "ethereum-0xdac17f95", "base-0xfde4c96c", "base-0x833589fc", "bnb-0x55d39832", "avalanche-0x9702230a", "hyperliquid-0xb88339cb"})));
    }
}
