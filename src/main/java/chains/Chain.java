package chains;

import blockchain.ScanType;

import com.tonorganizationae.wallet.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The blockchains a wallet account can hold. The constant names are the chain ids the SDK uses
 * ("ton", "tron", ...); each chain knows its native token slug, its display name, its icon and
 * colours, and which addresses and domain names it accepts.
 */
public enum Chain {
    ton("TON", "toncoin", R.drawable.ic_chain_ton, 0xFF0098FF, new int[]{0xFF0098FF, 0xFF0057FF},
            "^(?:[A-Za-z0-9_-]{48}|-?[0-9]+:[0-9a-fA-F]{64})$", "^(?:[a-z0-9-]+\\.)+(?:ton|t\\.me|vip|gram)$"),
    tron("TRON", "trx", R.drawable.ic_chain_tron, 0xFFFF0D19, new int[]{0xFFFF0D19, 0xFFB8000A},
            "^T[1-9A-HJ-NP-Za-km-z]{33}$", null),
    solana("Solana", "sol", R.drawable.ic_chain_solana, 0xFF86B3FF, null,
            "^[1-9A-HJ-NP-Za-km-z]{32,44}$", null),
    ethereum("Ethereum", "eth", R.drawable.ic_chain_ethereum, 0xFF5EA2EE, null,
            "^0x[0-9a-fA-F]{40}$", "^(?:[a-z0-9-]+\\.)+eth$"),
    base("Base", "base", R.drawable.ic_chain_base, 0xFF00C8FF, null,
            "^0x[0-9a-fA-F]{40}$", null),
    bnb("BNB Chain", "bnb", R.drawable.ic_chain_bnb, 0xFFFF8E00, null,
            "^0x[0-9a-fA-F]{40}$", null),
    hyperliquid("Hyperliquid", "hyperliquid", R.drawable.ic_chain_hyperliquid, 0xFF5DCFC3, null,
            "^0x[0-9a-fA-F]{40}$", null);

    public static final Companion Companion = new Companion();

    /** The symbols of the chains' own coins, each once, in the order of the chains. */
    private static final Lazy<List<String>> supportedSymbols = LazyKt.lazy(() -> {
        List<String> symbols = new ArrayList<>();
        for (Chain chain : values()) {
            if (!symbols.contains(chain.nativeSymbol())) {
                symbols.add(chain.nativeSymbol());
            }
        }
        return symbols;
    });

    private final String displayName;
    private final String nativeSlug;
    private final int iconRes;
    private final int primaryColor;
    private final int[] gradientColors;
    private final Pattern addressPattern;
    private final Pattern domainPattern;

    Chain(String displayName, String nativeSlug, int iconRes, int primaryColor, int[] gradientColors,
          String addressRegex, String domainRegex) {
        this.displayName = displayName;
        this.nativeSlug = nativeSlug;
        this.iconRes = iconRes;
        this.primaryColor = primaryColor;
        this.gradientColors = gradientColors;
        this.addressPattern = Pattern.compile(addressRegex);
        this.domainPattern = domainRegex != null ? Pattern.compile(domainRegex) : null;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Slug of the chain's native token, e.g. "toncoin" for TON. */
    public String getNativeSlug() {
        return nativeSlug;
    }

    /** Symbol of the chain's own coin, e.g. "TON" for TON; Base pays in ETH. */
    public String nativeSymbol() {
        switch (this) {
            case ton:
                return "TON";
            case tron:
                return "TRX";
            case solana:
                return "SOL";
            case bnb:
                return "BNB";
            case hyperliquid:
                return "HYPE";
            default:
                return "ETH";
        }
    }

    /** See {@link #supportedSymbols}: the coins an account's token list can take in. */
    public static Lazy<List<String>> getSupportedSymbols() {
        return supportedSymbols;
    }

    public String nativeSlug() {
        return nativeSlug;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The icon drawn inline in address text; every chain uses its own chain icon there. */
    public Integer getInlineIconRes() {
        return iconRes;
    }

    /** True for the wallet's own chain (TON), where swaps run on-chain rather than through an exchange. */
    public boolean isNative() {
        return this == ton;
    }

    /** True for the EVM chains, which share the 0x address format. */
    public boolean isEvm() {
        return this == ethereum || this == base || this == bnb || this == hyperliquid;
    }

    /** Whether a transfer may go to the sender's own address: only on TON, where it carries a comment. */
    public boolean allowsSelfTransfer() {
        return this == ton;
    }

    public int primaryColor() {
        return primaryColor;
    }

    /** Colours of the chain's gradient, or null for a chain drawn in its primary colour only. */
    public int[] gradientColors() {
        return gradientColors;
    }

    /** The block explorer the app links to for this chain. */
    public ScanType getScanType() {
        switch (this) {
            case ton:
                return ScanType.TONSCAN;
            case tron:
                return ScanType.TRONSCAN;
            case solana:
                return ScanType.SOLSCAN;
            case ethereum:
                return ScanType.ETHERSCAN;
            case base:
                return ScanType.BASESCAN;
            case bnb:
                return ScanType.BSCTRACE;
            case hyperliquid:
                return ScanType.HYPEREVMSCAN;
            default:
                return null;
        }
    }

    public boolean isValidAddress(String address) {
        return address != null && addressPattern.matcher(address).matches();
    }

    /** Whether the text is a domain name this chain resolves to an address. */
    public boolean isValidDomain(String domain) {
        return domain != null && domainPattern != null && domainPattern.matcher(domain.toLowerCase(java.util.Locale.ROOT)).matches();
    }

    public static final class Companion {
        /** The chain with the given id, or null for a null or unknown id. */
        public Chain valueOfOrNull(String name) {
            if (name == null) {
                return null;
            }
            for (Chain chain : values()) {
                if (chain.name().equals(name)) {
                    return chain;
                }
            }
            return null;
        }
    }
}
