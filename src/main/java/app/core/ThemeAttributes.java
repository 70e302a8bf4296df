/*
 * Looks up attributes in a context's theme: one method returns the resolved TypedValue or null,
 * one reads it as a boolean with a fallback, and one throws with a setup hint when the attribute
 * is missing.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public abstract class ThemeAttributes {
	public static TypedValue resolveThemeAttribute(Context context, int styleId) {
		TypedValue typedValue = new TypedValue();
		Resources.Theme theme = context.getTheme();
		// Passing true for resolveRefs follows attribute references to the final value.
		if (theme.resolveAttribute(styleId, typedValue, true)) {
			return typedValue;
		}
		return null;
	}
	
	public static boolean resolveThemeBoolean(int i, Context context, boolean defaultVal) {
		TypedValue themeAttributeValue = resolveThemeAttribute(context, i);

		// Only a boolean-typed value is read; a missing attribute, or one of any other type,
		// returns defaultVal.
		return themeAttributeValue != null && themeAttributeValue.type == TypedValue.TYPE_INT_BOOLEAN
			 	? themeAttributeValue.data != 0
			 	: defaultVal;
	}
	
    public static TypedValue requireThemeAttribute(
			int i, Context context, String str) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, i);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }
}
