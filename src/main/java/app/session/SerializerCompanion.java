/*
 * Returns the ProcessDataSerializer singleton, exposed to callers as ProcessData.Companion.
 */
package app.session;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
  public final KSerializer serializer() {
    return ProcessDataSerializer.INSTANCE;
  }
}
