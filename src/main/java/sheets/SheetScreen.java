package sheets;

import android.content.Context;

import app.nav.BaseScreenController;

/**
 * A screen shown as a sheet (the safety rules, SyvaDexController); its constraints change when it is
 * taller than its layout.
 */
public abstract class SheetScreen extends BaseScreenController {
    public SheetScreen(Context context) {
        super(context);
    }
}
