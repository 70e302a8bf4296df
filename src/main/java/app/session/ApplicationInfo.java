/*
 * Pairs an app id with its AndroidApplicationInfo and reports them alongside the device model, OS
 * release, a fixed SDK version string and the production log environment. The device values and
 * constants are read when a method runs rather than stored, so they match across all instances in
 * a process.
 */
package app.session;

import android.os.Build;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationInfo {
  public final String appId;
  public final AndroidApplicationInfo androidAppInfo;

  public ApplicationInfo(String appId, AndroidApplicationInfo androidAppInfo) {
    // Model and OS release are read only for the non-null checks and are not stored.
    String deviceModel = Build.MODEL;
    String osVersion = Build.VERSION.RELEASE;
    Intrinsics.checkNotNullParameter(appId, "appId");
    Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
    Intrinsics.checkNotNullParameter(osVersion, "osVersion");
    this.appId = appId;
    this.androidAppInfo = androidAppInfo;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ApplicationInfo)) {
      return false;
    }
    ApplicationInfo o1 = (ApplicationInfo)o;
    // The model and release terms compare each global with itself and always match, so only appId
    // and androidAppInfo decide equality.
    if (!Intrinsics.areEqual(this.appId, o1.appId)
        || !Intrinsics.areEqual(Build.MODEL, Build.MODEL)
        || !Intrinsics.areEqual(Build.VERSION.RELEASE, Build.VERSION.RELEASE)
        || !this.androidAppInfo.equals(o1.androidAppInfo)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // Mixes the app id, model, a fixed constant, OS release and log environment in a 31-based
    // chain, then adds androidAppInfo's hash.
    return this.androidAppInfo.hashCode()
        + (LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode()
            + LogFormatter.addHash(((Build.MODEL.hashCode() + this.appId.hashCode() * 0x1F) * 0x1F + 48517565) * 0x1F, Build.VERSION.RELEASE, 0x1F))
        * 0x1F;
  }

  @Override  // java.lang.Object
  public String toString() {
    return "ApplicationInfo(appId="
        + this.appId
        + ", deviceModel="
        + Build.MODEL
        + ", sessionSdkVersion="
        + "3.0.6"
        + ", osVersion="
        + Build.VERSION.RELEASE
        + ", logEnvironment="
        + LogEnvironment.LOG_ENVIRONMENT_PROD
        + ", androidAppInfo="
        + this.androidAppInfo
        + ')';
  }
}
