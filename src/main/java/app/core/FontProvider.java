/*
 * Asks the package manager for content providers that answer the emoji-font action and takes the
 * first one whose app carries the system flag. From that provider's authority, package name, the
 * fixed query and its signing certificates it builds a FontRequest, which it wraps in a loader. No
 * providers, or no system one, gives null.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.Intent;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import emoji.FontRequestLoader;
import fonts.FontProviderHolder;

/**
 * Finds the system font provider that serves the emoji font (a provider answering
 * "androidx.content.action.LOAD_EMOJI_FONT" from a system app) and returns a loader for it, or
 * null when the device has none.
 */
public final class FontProvider {
    private static final String ACTION = "androidx.content.action.LOAD_EMOJI_FONT";
    private static final String QUERY = "emojicompat-emoji-font";

    private FontProvider() {
    }

    public static FontProviderHolder load(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(new Intent(ACTION), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            // Providers from non-system apps, or without application info, are passed over.
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            // An unknown package throws NameNotFoundException to the caller.
            Signature[] signatures = packageManager.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
            List<byte[]> certs = new ArrayList<>();
            for (Signature signature : signatures) {
                certs.add(signature.toByteArray());
            }
            // All signatures go into one inner list, which FontRequest treats as a single
            // certificate set the provider must match.
            FontRequest request = new FontRequest(provider.authority, provider.packageName, QUERY, Collections.singletonList(certs));
            return new FontProviderHolder(new FontRequestLoader(context, request));
        }
        return null;
    }
}
