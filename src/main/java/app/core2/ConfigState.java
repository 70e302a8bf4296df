/*
 * Immutable snapshot of seven settings copied once from a ConfigStateBuilder; every field is a
 * boxed type, so any of them may hold null.
 */
package app.core2;

public final class ConfigState {
   public final Long timeout;
   public final ConfigMode mode;
   public final ConfigSource source;
   public final Integer width;
   public final Integer height;
   public final Integer quality;
   public final Integer rotation;

   /**
    * Each cast throws ClassCastException if the builder field holds a value of another type.
    */
   public ConfigState(ConfigStateBuilder builder) {
      this.timeout = (Long)builder.timeout;
      this.mode = (ConfigMode)builder.mode;
      this.source = (ConfigSource)builder.source;
      this.width = (Integer)builder.width;
      this.height = (Integer)builder.height;
      this.quality = (Integer)builder.quality;
      this.rotation = (Integer)builder.rotation;
   }
}
