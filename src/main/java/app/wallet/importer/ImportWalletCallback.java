/*
 * Adapts a two-argument result callback into a single call to ActionListener.handleResult, passing
 * along the import parameters captured at construction. The kind field decides how the first
 * argument is read. Kind 0 expects an MAccount and converts it to an account list, and any other
 * kind expects the list itself. The second argument is always cast to an ErrorCode.
 */
package app.wallet.importer;

import app.core.AccountExtensionsKt;
import app.nav.NavigationActivity;
import app.torrerel.air.walletcore.models.MAccount;
import chain.Chain;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import wallet.ErrorCode;

public final class ImportWalletCallback implements Function2 {
    public final int kind;
    public final int walletType;
    public final ActionListener presenter;
    public final String name;
    public final Boolean flag;
    public final NavigationActivity activity;
    public final Chain network;
    public final String[] words;

    public ImportWalletCallback(int walletType, ActionListener presenter, String name, Boolean flag, NavigationActivity activity, Chain network, String[] words, int kind) {
        this.kind = kind;
        this.walletType = walletType;
        this.presenter = presenter;
        this.name = name;
        this.flag = flag;
        this.activity = activity;
        this.network = network;
        this.words = words;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    MAccount mAccount = (MAccount) obj;
                    ErrorCode errorCode = (ErrorCode) obj2;
                    // A null account produces a null list, so handleResult then gets null together
                    // with whatever error code was passed in.
                    List list = mAccount != null ? AccountExtensionsKt.toAccountList(mAccount) : null;
                    ActionListener.handleResult(this.walletType, this.presenter, this.name, this.flag, this.activity, this.network, this.words, list, errorCode);
                    break;
                }
            default:
                {
                    List list = (List) obj;
                    ErrorCode errorCode = (ErrorCode) obj2;
                    ActionListener.handleResult(this.walletType, this.presenter, this.name, this.flag, this.activity, this.network, this.words, list, errorCode);
                    break;
                }
        }
        // Returning Unit meets the Kotlin Function2 contract; the value itself carries no result.
        return Unit.INSTANCE;
    }
}
