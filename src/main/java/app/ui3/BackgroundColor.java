/*
 * Two shared background values: DEFAULT wraps no color role and SECONDARY wraps the secondary
 * background role.
 */
package app.ui3;

import theme.ColorRole;

public abstract class BackgroundColor {

    public static final SecondaryBackgroundColor DEFAULT = new SecondaryBackgroundColor(null);

    public static final SecondaryBackgroundColor SECONDARY = new SecondaryBackgroundColor(ColorRole.SecondaryBackground);

}
