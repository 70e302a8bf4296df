package app.ui.factory;

import android.view.View;

import vl.a_2;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final a_2 action;

    public ActionClickListener(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 4, 7, 8 and 9 do nothing when action is null. Every other kind, including any
        // value above 10 or below 0, calls action unconditionally and throws NullPointerException
        // if it is null.
        switch (this.kind) {
            case 0:
                this.action.a();
                return;
            case 1:
                this.action.a();
                return;
            case 2:
                this.action.a();
                return;
            case 3:
                this.action.a();
                return;
            case 4:
                a_2 callback = this.action;
                if (callback != null) {
                    callback.a();
                    return;
                }
                return;
            case 5:
                this.action.a();
                return;
            case 6:
                this.action.a();
                return;
            case 7:
                a_2 callback2 = this.action;
                if (callback2 != null) {
                    callback2.a();
                    return;
                }
                return;
            case 8:
                a_2 callback3 = this.action;
                if (callback3 != null) {
                    callback3.a();
                    return;
                }
                return;
            case 9:
                a_2 callback4 = this.action;
                if (callback4 != null) {
                    callback4.a();
                    return;
                }
                return;
            case 10:
                this.action.a();
                return;
            default:
                this.action.a();
                return;
        }
    }
}
