package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.JSONArray;

import account.AccountIds;
import app.article.web.KeyValueStorage;

/**
 * The app's own cache storage (R8 moved it into this package): large values kept as files
 * ("blobs") in {@link #c}, named by key, and small flags in the shared preferences {@link #b}.
 * Keys: "nfts.&lt;account&gt;", "nftCollections.&lt;account&gt;", "exploreHistory.&lt;account&gt;",
 * "portfolio.&lt;query&gt;"; the token price history goes to the stored settings.
 */
public final class b_2 {
    /** Flags such as "hasHiddenNFT.&lt;account&gt;". */
    public static SharedPreferences b;
    /** The directory the blobs are kept in. */
    public static File c;
    /** The start screen chosen from "initialScreen" in {@link #b}; null until it is first read. */
    public static startup.AppScreen d;

    private static final Pattern UNSAFE = Pattern.compile("[^\\w.\\-]+");

    private b_2() {
    }

    /** Opens the storage in the app's files. */
    public static void init(Context context) {
        b = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
        File dir = new File(context.getFilesDir(), "blobs");
        dir.mkdirs();
        c = dir;
    }

    /** The id made safe for a file name: each run of other characters than word characters, dots and hyphens becomes one underscore. */
    public static String f(String id) {
        return UNSAFE.matcher(id).replaceAll("_");
    }

    /** The blob stored under the key; null when there is none or it cannot be read. */
    public static String d(String key) {
        File file = new File(c, key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Makes screen the one the app opens with, kept under "initialScreen". */
    public static void h(startup.AppScreen screen) {
        d = screen;
        b.edit().putInt("initialScreen", screen.id).apply();
    }

    /** Stores the blob under the key; null removes it. */
    public static void l(String key, String value) {
        File file = new File(c, key);
        if (value == null) {
            file.delete();
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }

    /** Removes the cached portfolio answers whose query starts with the prefix. */
    public static void e(String prefix) {
        File[] files = c != null ? c.listFiles() : null;
        if (files == null) {
            return;
        }
        String start = "portfolio." + f(prefix);
        for (File file : files) {
            if (file.getName().startsWith(start)) {
                file.delete();
            }
        }
    }

    /** Records whether the account has hidden NFTs; null forgets it. */
    public static void g(String accountId, Boolean hasHidden) {
        SharedPreferences.Editor editor = b.edit();
        if (hasHidden == null) {
            editor.remove("hasHiddenNFT." + accountId);
        } else {
            editor.putBoolean("hasHiddenNFT." + accountId, hasHidden);
        }
        editor.apply();
    }

    /** Stores the account's NFT collections (a JSON array); null removes them. */
    public static void i(String accountId, String json) {
        l("nftCollections." + f(accountId), json);
    }

    /** Stores the account's NFTs (a JSON array); null removes them. */
    public static void j(String accountId, String json) {
        l("nfts." + f(accountId), json);
    }

    /** Stores the price history of the token for the period ([timestamp, price] pairs). */
    public static void k(String slug, String period, Double[][] history) {
        KeyValueStorage storage = AccountIds.globalStorageProvider;
        if (storage == null) {
            return;
        }
        JSONArray points = new JSONArray();
        for (Double[] point : history) {
            JSONArray pair = new JSONArray();
            for (Double value : point) {
                pair.put(value);
            }
            points.put(pair);
        }
        storage.put(1, points, "tokenPriceHistory.bySlug." + slug + "." + period);
    }
}
