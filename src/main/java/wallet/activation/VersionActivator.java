/*
 * Callback with two behaviors chosen by variant. Variant 0 is a constraint block that pins the
 * activation screen's container view to the top, both sides and the bottom. Any other variant
 * takes a wallet-version identifier and looks for the matching entry in the screen's
 * walletVersions. If a stored account already has that version's address, it activates that
 * account with an ActivationResultHandler of variant 0. Otherwise it asks the screen to activate
 * the wallet for the identifier.
 */
package wallet.activation;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import app.core.AccountActivator;

import app.wallet.ApiBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import app.ui3.ConstraintAligner;

import org.json.JSONObject;

import account.AccountIds;

public final class VersionActivator implements Function1 {
    public final int variant;
    public final ActivationScreen screen;

    public VersionActivator(ActivationScreen activationScreen, int i) {
        this.variant = i;
        this.screen = activationScreen;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        final ActivationScreen activationScreen = this.screen;
        switch (i) {
            case 0:
                ConstraintAligner constraintAligner = (ConstraintAligner) obj;
                Intrinsics.checkNotNullParameter(constraintAligner, "$this$setConstraints");
                constraintAligner.alignTop(activationScreen.getContainerView(), 0.0f);
                constraintAligner.alignStartAndEnd(activationScreen.getContainerView(), 0.0f);
                constraintAligner.alignBottom(activationScreen.getContainerView(), 0.0f);
                return unit;
            default:
                String identifier = (String) obj;
                Intrinsics.checkNotNullParameter(identifier, "identifier");
                // walletVersions may be null; then no version is found and control falls through
                // to activateWallet.
                final ApiUpdate.ApiUpdateWalletVersions walletVersions = activationScreen.walletVersions;
                ApiUpdate.ApiUpdateWalletVersions.Version version = null;
                if (walletVersions != null) {
                    // Linear search in which the first version whose name equals the identifier
                    // exactly wins; obj is reset to null when no version matches.
                    Iterator it = walletVersions.versions.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (((ApiUpdate.ApiUpdateWalletVersions.Version) obj).version.equals(identifier)) {
                            break;
                        }
                    }
                    version = (ApiUpdate.ApiUpdateWalletVersions.Version) obj;
                }
                if (version != null) {
                    // Stored accounts are read one by one until one matches; accounts with no
                    // readable JSON are skipped.
                    List<String> allAccountIds = AccountIds.getAllAccountIds(null);
                    Iterator<String> it2 = allAccountIds.iterator();
                    while (it2.hasNext()) {
                        String next = it2.next();
                        JSONObject readJson = AccountIds.readJson(next);
                        if (readJson != null) {
                            final MAccount mAccount2 = new MAccount(next, readJson);
                            // An existing account already holds this wallet version: switch to it instead of activating anew
                            if (Intrinsics.areEqual(mAccount2.getTonAddress(), version.address)) {
                                ApiBridge apiBridge = ApiBridge.INSTANCE;
                                // Returns at once so that activateWallet is not also called; the
                                // outcome arrives in ActivationResultHandler variant 0.
                                AccountActivator.activate(next, true, false, false, new ActivationResultHandler(activationScreen, mAccount2, 0), 60);
                                return unit;
                            }
                            continue;
                        }
                    }
                }
                // Reached when walletVersions is null, no version matches, or no stored account
                // shares the version's address.
                activationScreen.activateWallet(identifier);
                return unit;
        }
    }
}
