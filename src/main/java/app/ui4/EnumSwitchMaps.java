/*
 * Fills two static int tables once, at class initialization, each indexed by a constant's
 * ordinal(). Each table is sized from values().length, so every ordinal has a slot, and a slot
 * never assigned keeps Java's default of 0, which none of the numbers 1 and up match. Each
 * assignment runs in its own try, so a constant that cannot be found at runtime leaves only its
 * own slot at 0.
 */
package app.ui4;

import app.torrerel.air.walletcore.moshi.ApiTransactionStatus;
import app.torrerel.air.walletcore.moshi.ApiTransactionType;
// Ordinal-to-case tables for switches over the transaction enums
public abstract class EnumSwitchMaps
{
    /**
     * Index with ApiTransactionType.ordinal(); a slot holds 1 to 19, or 0 for an unmapped
     * constant.
     */
    public static final int[] $SwitchMap$pb$TransactionType;
    /**
     * Index with ApiTransactionStatus.ordinal(); a slot holds 1 to 5, or 0 when unmapped.
     */
    public static final int[] $SwitchMap$pb$TransactionStatus;

    static {
        // The length equals the enum's constant count, so any ordinal() of that enum is a valid
        // index.
        $SwitchMap$pb$TransactionType = new int[ApiTransactionType.values().length];
        try {
            // ApiTransactionType case numbers run from 1 to 19. Switches reading this table rely on
            // them, so renumbering an entry moves the constant to another branch.
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.STAKE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // Catching NoSuchFieldError per entry keeps one failed lookup from aborting the whole
        // static block, which would surface as ExceptionInInitializerError and leave the class
        // unusable.
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.UNSTAKE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.LIQUIDITY_WITHDRAW.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.MINT.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.EXCESS.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.BOUNCED.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.CONTRACT_DEPLOY.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.CALL_CONTRACT.ordinal()] = 8;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.DNS_CHANGE_ADDRESS.ordinal()] = 9;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.DNS_CHANGE_SITE.ordinal()] = 10;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.DNS_CHANGE_SUBDOMAINS.ordinal()] = 11;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.DNS_CHANGE_STORAGE.ordinal()] = 12;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.DNS_DELETE.ordinal()] = 13;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.DNS_RENEW.ordinal()] = 14;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.BURN.ordinal()] = 15;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.UNSTAKE_REQUEST.ordinal()] = 16;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.LIQUIDITY_DEPOSIT.ordinal()] = 17;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.AUCTION_BID.ordinal()] = 18;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // NFT_TRADE takes the highest type number; a new entry needs a number not already used in
        // this table, or it would share a branch with another constant.
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionType[ApiTransactionType.NFT_TRADE.ordinal()] = 19;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        // ApiTransactionStatus uses the same scheme, with case numbers 1 to 5 for HOLD through
        // FAILED.
        $SwitchMap$pb$TransactionStatus = new int[ApiTransactionStatus.values().length];
        try {
            // HOLD's slot gets 1 wherever HOLD sits in the enum declaration, so reordering the
            // enum does not move it to another branch.
            EnumSwitchMaps.$SwitchMap$pb$TransactionStatus[ApiTransactionStatus.HOLD.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionStatus[ApiTransactionStatus.PENDING.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionStatus[ApiTransactionStatus.COMPLETED.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            EnumSwitchMaps.$SwitchMap$pb$TransactionStatus[ApiTransactionStatus.EXPIRED.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            // FAILED takes 5, the last status number; any status constant not listed above keeps
            // 0.
            EnumSwitchMaps.$SwitchMap$pb$TransactionStatus[ApiTransactionStatus.FAILED.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
    }
}
