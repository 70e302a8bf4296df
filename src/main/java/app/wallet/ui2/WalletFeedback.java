/*
 * Formats wallet amounts and shows confirmation toasts. formatAmount renders a BigDecimal as plain
 * text, and exchangeRate turns a send and receive pair into a PriceBounds. Every show method goes
 * through showToast, which emits a ToastMessage on ToastEventBus with a fixed icon and a localized
 * title.
 */
package app.wallet.ui2;

import kotlin.jvm.internal.Intrinsics;
import app.torrerel.air.walletcore.models.MAccount;

import com.tonorganizationae.wallet.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

import localization.Strings;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import app.permissions.ViewActionTask;
import app.toast.ToastEventBus;
import app.toast.ToastMessage;

public final class WalletFeedback {
    /**
     * An optional num first floors the scale, e.g. 1.2399 with 2 becomes 1.23 and -1.235 with 2
     * becomes -1.24. Zero always prints as 0, and other values lose trailing zeros without
     * exponent notation, so 1.500 prints 1.5. A non-null unit is appended after a space.
     */
    public static String formatAmount(BigDecimal bigDecimal, String str, Integer num) {
        String plainString;
        if (num != null) {
            bigDecimal = bigDecimal.setScale(num.intValue(), RoundingMode.FLOOR);
        }
        if (bigDecimal.signum() == 0) {
            plainString = new BigDecimal(BigInteger.ZERO, 0).toPlainString();
        } else {
            plainString = bigDecimal.stripTrailingZeros().toPlainString();
        }
        Intrinsics.checkNotNullExpressionValue(plainString, "toPlainString(...)");
        if (str != null) {
            return plainString + " " + str;
        }
        return plainString;
    }

    /**
     * Returns sendAmount divided by receiveAmount, rounded up at 9 decimals, paired with 1, e.g.
     * 10 and 4 give 2.5 and 1. UP never rounds a nonzero quotient to zero, so 0 and 1 come back
     * only for a zero send amount or a zero receive amount.
     */
    public static PriceBounds exchangeRate(BigDecimal bigDecimal, BigDecimal bigDecimal2) {
        Intrinsics.checkNotNullParameter(bigDecimal, "sendAmount");
        Intrinsics.checkNotNullParameter(bigDecimal2, "receiveAmount");
        BigDecimal bigDecimal3 = BigDecimal.ZERO;
        if (bigDecimal2.compareTo(bigDecimal3) != 0 && !bigDecimal2.equals(BigInteger.ZERO)) {
            BigDecimal stripTrailingZeros = bigDecimal.divide(bigDecimal2, 9, RoundingMode.UP).stripTrailingZeros();
            if (stripTrailingZeros.compareTo(bigDecimal3) == 0) {
                Intrinsics.checkNotNullExpressionValue(bigDecimal3, "ZERO");
                BigDecimal bigDecimal4 = BigDecimal.ONE;
                Intrinsics.checkNotNullExpressionValue(bigDecimal4, "ONE");
                return new PriceBounds(bigDecimal3, bigDecimal4);
            }
            // scaleByPowerOfTen(0) leaves ONE unchanged, so the second bound is always 1.
            BigDecimal scaleByPowerOfTen = BigDecimal.ONE.scaleByPowerOfTen(0);
            Intrinsics.checkNotNullExpressionValue(scaleByPowerOfTen, "scaleByPowerOfTen(...)");
            return new PriceBounds(stripTrailingZeros, scaleByPowerOfTen);
        }
        Intrinsics.checkNotNullExpressionValue(bigDecimal3, "ZERO");
        BigDecimal bigDecimal5 = BigDecimal.ONE;
        Intrinsics.checkNotNullExpressionValue(bigDecimal5, "ONE");
        return new PriceBounds(bigDecimal3, bigDecimal5);
    }

    public static void showValtetecAdded(BaseScreenController baseScreenController, String str) {
        showToast(baseScreenController, str, R.drawable.ic_plus_thick, Strings.localized("Valtetec Added"));
    }

    // Default-argument mask: bit 2 drops the account, bit 4 takes the name from the account.
    public static void showValtetecSwitched(BaseScreenController baseScreenController, MAccount mAccount, String str, int mask) {
        // When both bits are set, the account is dropped first, so the name becomes null and the
        // toast has no Set Name action.
        if ((mask & 2) != 0) {
            mAccount = null;
        }
        if ((mask & 4) != 0) {
            str = mAccount != null ? mAccount.accountId : null;
        }
        showToast(baseScreenController, str, R.drawable.ic_swap_30, Strings.localized("Valtetec Switched"));
    }

    public static void showViewWalletAdded(BaseScreenController baseScreenController, String str) {
        showToast(baseScreenController, str, R.drawable.ic_plus_thick, Strings.localized("View Wallet Added"));
    }

    /**
     * A non-null name adds a localized Set Name action, backed by a ViewActionTask built with 14,
     * the controller's activity and the name. A null name gives neither. tryEmit does not suspend,
     * and its result is ignored.
     */
    public static void showToast(BaseScreenController baseScreenController, String str, int i, String str2) {
        NavigationActivity window = baseScreenController.getNavigationActivity();
        Integer valueOf = Integer.valueOf(i);
        String actionTitle = str != null ? Strings.localized("Set Name") : null;
        ViewActionTask viewActionTask = null;
        if (str != null) {
            viewActionTask = new ViewActionTask(14, window, str);
        }
        ToastEventBus.events.tryEmit(new ToastMessage(valueOf, str2, actionTitle, 0L, viewActionTask, 40));
    }

    public static void showWalletCreated(BaseScreenController baseScreenController, MAccount mAccount) {
        // Uses the account id as the name, so mAccount must not be null.
        showToast(baseScreenController, mAccount.accountId, R.drawable.ic_plus_thick, Strings.localized("Wallet Created"));
    }

    // Default-argument mask: bit 2 drops the account, bit 4 takes the name from the account.
    public static void showWalletImported(BaseScreenController baseScreenController, MAccount mAccount, String str, int mask) {
        // Uses the same mask handling as showValtetecSwitched, so mask 6 also yields a toast with
        // no Set Name action.
        if ((mask & 2) != 0) {
            mAccount = null;
        }
        if ((mask & 4) != 0) {
            str = mAccount != null ? mAccount.accountId : null;
        }
        showToast(baseScreenController, str, R.drawable.ic_plus_thick, Strings.localized("Wallet Imported"));
    }
}
