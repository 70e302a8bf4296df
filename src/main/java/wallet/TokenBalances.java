/*
 * Turns a token's market data and raw amount into a TokenBalance, reads numbers leniently from
 * JSON, and decides whether a TON balance counts as enabled. createBalance and readDouble are
 * static and share no state; isEnabled reads AccountRegistry and ApiBridge flags on each call.
 */
package wallet;

import app.wallet.ApiBridge;

import java.math.BigInteger;

import org.json.JSONObject;

import activity.AccountRegistry;
import app.display.TextFormatUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class TokenBalances {

    public static final String[] CONTRACT_ADDRESSES = {"EQAvlWFDxGF2lXm67y4yzC17wYKD9A0guwPkMs1gOsM__NOT", "EQCxE6mUtQJKFnGfaROTKOt1lZbDiiX1kCixRv7Nw2Id_sDs", "EQCvxJy4eG8hyHBFsZ7eePxrRsUQSFE_jpptRAYBmcG_DOGS", "EQD-cvR0Nz6XAyRBvbhz-abTrRC6sI5tvHvvpeQraV9UAAD7", "EQAJ8uWd7EBqsmpSWaRdf_I-8R8-XHwh3gsNKhy-UrdrPcUo"};

    /**
     * Each valuation scales the amount with the token's decimals through
     * TextFormatUtils.scaledToDouble and multiplies by a price; the check Math.abs(x) <=
     * Double.MAX_VALUE fails for infinity and NaN, turning that valuation into null.
     */
    public static final TokenBalance createBalance(TokenInfo nftItem, BigInteger amount) {
        int scale;
        Double currentValue;
        scale = nftItem.decimals;
        Intrinsics.checkNotNullParameter(amount, "amount");
        // A zero amount sets the current value to 0.0 directly; the 24h and USD values are still
        // computed.
        if (amount.equals(BigInteger.ZERO)) {
            currentValue = Double.valueOf(0.0);
        } else {
            double value = nftItem.price * TextFormatUtils.scaledToDouble(amount, scale);
            if (Math.abs(value) <= Double.MAX_VALUE) {
                currentValue = Double.valueOf(value);
            } else {
                currentValue = null;
            }
        }

        // Recovers the price of a day earlier by undoing the percentage change; a change of -100
        // makes the divisor zero, so the quotient is not finite and the 24h valuation stays null.
        double price = nftItem.price / (nftItem.percentChange24h / 100 + 1);
        Double previousValue = null;
        if (Math.abs(price) <= Double.MAX_VALUE) {
            previousValue = Double.valueOf(price);
        }
        if (previousValue != null) {
            double value = TextFormatUtils.scaledToDouble(amount, scale);
            double result2 = previousValue * value;
            if (Math.abs(result2) <= Double.MAX_VALUE) {
                previousValue = Double.valueOf(result2);
            } else {
                previousValue = null;
            }
        }

        double usdRate = nftItem.usdPrice;
        double rate = TextFormatUtils.scaledToDouble(amount, scale);
        double result3 = rate * usdRate;
        Double usdValue;
        if (Math.abs(result3) <= Double.MAX_VALUE) {
            usdValue = Double.valueOf(result3);
        } else {
            usdValue = null;
        }
        return new TokenBalance(nftItem.slug, amount, currentValue, previousValue, usdValue);
    }

    /**
     * Returns 0.0 when the key is absent, JSON null, an unparseable string such as "abc", or any
     * other type; a numeric string such as "1.5" gives 1.5.
     */
    public static final double readDouble(String key, JSONObject jsonObject) {
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            Object value = jsonObject.opt(key);
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            } else {
                if (value instanceof String) {
                    Double parsed = StringsKt.toDoubleOrNull((String) value);
                    if (parsed != null) {
                        return parsed.doubleValue();
                    }
                    return 0.0;
                }
            }
        }
        return 0.0;
    }

    public boolean isEnabled() {
        boolean isTon = equals(WalletType.TON);
        // ApiBridge.enabled counts as off unless it is exactly Boolean.TRUE, so a null flag still
        // lets this branch return true.
        if (isTon && !AccountRegistry.isTestMode && !Intrinsics.areEqual(ApiBridge.enabled, Boolean.TRUE)) {
            return true;
        }
        // Otherwise only the current account's TON balance qualifies, and only with no pending request
        TonTokenBalance tonBalance = this instanceof TonTokenBalance ? (TonTokenBalance)this : null;
        if (tonBalance != null && Intrinsics.areEqual(AccountRegistry.currentAccount(), tonBalance.address) && ApiBridge.pendingRequest == null) {
            return true;
        }
        return false;
    }
}
