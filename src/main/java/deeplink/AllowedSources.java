/*
 * Both sets are built once. The host array lists one entry twice, so toSet leaves one host; the
 * scheme set also holds one value.
 */
package deeplink;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;

// Schemes and hosts accepted for incoming links.
public abstract class AllowedSources {
    public static final Set schemes = SetsKt.setOf("exampleapp-wc");
    public static final Set hosts = ArraysKt.toSet(new String[]{
            "connect.exampleapp.example",
            "connect.exampleapp.example",
    });
}
