package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The (result, error) callback of a bridge call. The kind picks what it does with the answer:
 * 4 hands both on to the wrapped handler; 9 ends a vault account activation: the passcode screen
 * presented on the navigator goes, then the success action runs when an account came back without
 * an error and the failure action otherwise.
 */
public final class ResultCallback implements Function2<Object, Object, Unit> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ResultCallback(int kind, Object handler) {
        this.kind = kind;
        this.first = handler;
        this.second = null;
        this.third = null;
    }

    public ResultCallback(Function0 onFailure, Object navigator, Function0 onSuccess, int kind) {
        this.kind = kind;
        this.first = onFailure;
        this.second = navigator;
        this.third = onSuccess;
    }

    @Override
    public final Unit invoke(Object result, Object error) {
        switch (this.kind) {
            case 9: {
                Function0 onFailure = (Function0) this.first;
                Function0 onSuccess = (Function0) this.third;
                ((app.nav.NavigationActivity) this.second).dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
                if (result != null && error == null) {
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                } else if (onFailure != null) {
                    onFailure.invoke();
                }
                return Unit.INSTANCE;
            }
            default:
                ((Function2) this.first).invoke(result, error);
                return Unit.INSTANCE;
        }
    }
}
