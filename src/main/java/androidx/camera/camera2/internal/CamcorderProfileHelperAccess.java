package androidx.camera.camera2.internal;

/**
 * Public face of the package-private CamcorderProfileHelper, so that a class outside this package
 * (app.torrerel.platform.PlatformHooks) can serve as the helper.
 */
public interface CamcorderProfileHelperAccess extends CamcorderProfileHelper {
}
