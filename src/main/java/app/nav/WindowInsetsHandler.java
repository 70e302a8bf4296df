package app.nav;

import android.view.View;

import app.mnemonic.check.LambdaDispatcher;
import d.a_2;
import d.b_2;
import z1.o1_2;
import z1.o_2;
import z1.s1_2;

public final class WindowInsetsHandler implements b_2, o_2 {
    public final NavigationActivity host;

    public WindowInsetsHandler(NavigationActivity host) {
        this.host = host;
    }

    @Override
    public s1_2 G(View v, s1_2 insets) {
        final NavigationActivity hHost = this.host;

        o1_2 compatInsets = insets.a;

        // Both inset values are stored on the host before padding and navigation refresh read
        // them.
        hHost.systemInsets = compatInsets.h(647);

        hHost.cutoutInsets = compatInsets.h(8);

        // Only the second padding argument is set; without systemInsets it falls back to 0.
        hHost.getInsetsHelper().setPadding(0, hHost.systemInsets != null ? hHost.systemInsets.b : 0, 0, 0);
        hHost.refreshNavigations();
        return s1_2.b;
    }

    @Override
    public void g(Object value) {
        a_2 result = (a_2) value;

        final NavigationActivity hHost = this.host;

        final LambdaDispatcher s = hHost.contentState;
        if (s != null) {
            s.invoke(result.V, result.W);
        }

        // Cleared after use, so a stored dispatcher runs at most once; when it is null the result
        // is dropped.
        hHost.contentState = null;
    }
}
