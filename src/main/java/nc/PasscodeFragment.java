package nc;

import java.util.ArrayList;
import java.util.List;

import app.torrerel.air.walletcore.models.MAccount;

import localization.Strings;

/**
 * One wallet group of the account selector sheet (PopupShape): its tab name and the accounts it
 * shows on its page.
 */
public final class PasscodeFragment {
    public final String name;
    public final List<MAccount> accounts;

    public PasscodeFragment(String name, List<MAccount> accounts) {
        this.name = name;
        this.accounts = accounts;
    }

    /** The groups of the sheet: every account, then the hardware and view-only ones when any. */
    public static List<PasscodeFragment> groupsOf(List<MAccount> accounts) {
        List<MAccount> hardware = new ArrayList<>();
        List<MAccount> viewOnly = new ArrayList<>();
        for (MAccount account : accounts) {
            if (account.isHardware()) {
                hardware.add(account);
            } else if (account.isViewOnly()) {
                viewOnly.add(account);
            }
        }
        List<PasscodeFragment> groups = new ArrayList<>();
        groups.add(new PasscodeFragment(Strings.localize("All"), new ArrayList<>(accounts)));
        if (!hardware.isEmpty()) {
            groups.add(new PasscodeFragment(Strings.localize("Ledger"), hardware));
        }
        if (!viewOnly.isEmpty()) {
            groups.add(new PasscodeFragment(Strings.localize("View"), viewOnly));
        }
        return groups;
    }
}
