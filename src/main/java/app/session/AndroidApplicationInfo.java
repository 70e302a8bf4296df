/*
 * Holds the package name, version name, build version and process details of the running app, with
 * value-style equals, hashCode and toString. The device manufacturer is never stored; each method
 * reads Build.MANUFACTURER at call time, so all instances in one process share that value.
 */
package app.session;

import android.os.Build;

import app.camera.LogFormatter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidApplicationInfo {
  public final String packageName;
  public final String versionName;
  public final String appBuildVersion;
  public final RunningProcess currentProcessDetails;
  public final ArrayList appProcessDetails;

  public AndroidApplicationInfo(
      String packageName,
      String versionName,
      String appBuildVersion,
      RunningProcess currentProcessDetails,
      ArrayList appProcessDetails) {
    // The manufacturer is read here only for the non-null check and is not kept in a field.
    String deviceManufacturer = Build.MANUFACTURER;
    Intrinsics.checkNotNullParameter(versionName, "versionName");
    Intrinsics.checkNotNullParameter(appBuildVersion, "appBuildVersion");
    Intrinsics.checkNotNullParameter(deviceManufacturer, "deviceManufacturer");
    this.packageName = packageName;
    this.versionName = versionName;
    this.appBuildVersion = appBuildVersion;
    this.currentProcessDetails = currentProcessDetails;
    this.appProcessDetails = appProcessDetails;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AndroidApplicationInfo)) {
      return false;
    }
    AndroidApplicationInfo o1 = (AndroidApplicationInfo)o;
    // The manufacturer term compares Build.MANUFACTURER with itself and so never makes two
    // instances unequal; equality rests on the five stored fields.
    if (!this.packageName.equals(o1.packageName)
        || !Intrinsics.areEqual(this.versionName, o1.versionName)
        || !Intrinsics.areEqual(this.appBuildVersion, o1.appBuildVersion)
        || !Intrinsics.areEqual(Build.MANUFACTURER, Build.MANUFACTURER)
        || !this.currentProcessDetails.equals(o1.currentProcessDetails)
        || !this.appProcessDetails.equals(o1.appProcessDetails)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // Builds a 31-based hash: packageName times 31, then versionName, appBuildVersion and the
    // manufacturer folded in via LogFormatter.addHash, then the current process, times 31, plus
    // the process list.
    return this.appProcessDetails.hashCode()
        + (this.currentProcessDetails.hashCode()
            + LogFormatter.addHash(LogFormatter.addHash(LogFormatter.addHash(this.packageName.hashCode() * 0x1F, this.versionName, 0x1F), this.appBuildVersion, 0x1F), Build.MANUFACTURER, 0x1F))
        * 0x1F;
  }

  @Override  // java.lang.Object
  public String toString() {
    return "AndroidApplicationInfo(packageName="
        + this.packageName
        + ", versionName="
        + this.versionName
        + ", appBuildVersion="
        + this.appBuildVersion
        + ", deviceManufacturer="
        + Build.MANUFACTURER
        + ", currentProcessDetails="
        + this.currentProcessDetails
        + ", appProcessDetails="
        + this.appProcessDetails
        + ')';
  }
}
