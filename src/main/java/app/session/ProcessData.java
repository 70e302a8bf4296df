/*
 * Identifies a process by its pid and a uuid string, with equality on both fields and a serializer
 * reachable through Companion. A second constructor used by deserialization rejects data that
 * lacks either field.
 */
package app.session;

import app.camera.LogFormatter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class ProcessData {
  public static final SerializerCompanion Companion = new SerializerCompanion();
  public final int pid;
  public final String uuid;

  public ProcessData(int pid, String uuid) {
    Intrinsics.checkNotNullParameter(uuid, "uuid");
    this.pid = pid;
    this.uuid = uuid;
  }

  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProcessData)) {
      return false;
    }
    ProcessData o1 = (ProcessData)o;
    if (this.pid != o1.pid) {
      return false;
    }
    if (!Intrinsics.areEqual(this.uuid, o1.uuid)) {
      return false;
    }
    return true;
  }

  @Override  // java.lang.Object
  public int hashCode() {
    // 31-based hash of pid then uuid; for example pid 2 contributes 62, to which the uuid's hash
    // is added.
    return this.uuid.hashCode() + Integer.hashCode(this.pid) * 0x1F;
  }

  @Override  // java.lang.Object
  public String toString() {
    return LogFormatter.appendAndClose(
        new StringBuilder("ProcessData(pid=").append(this.pid).append(", uuid="), this.uuid, ')');
  }

  // Deserialization constructor: both fields must be present in the seen mask.
  public ProcessData(int seen, String uuid, int pid) {
    // Both low bits of seen must be set; seen 1 gives 1 & 3 = 1, which is not 3, so
    // throwMissingFieldException reports the absent field.
    if (3 != (seen & 3)) {
      PluginExceptionsKt.throwMissingFieldException(seen, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.pid = pid;
    this.uuid = uuid;
  }
}
