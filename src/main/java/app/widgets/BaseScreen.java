/*
 * Abstract screen base that adds only a context constructor.
 */
package app.widgets;

import android.content.Context;

import app.nav.BaseScreenController;

public abstract class BaseScreen extends BaseScreenController {
    public BaseScreen(Context context) {
        super(context);
    }
}
