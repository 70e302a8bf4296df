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
    * Each builder value is cast on the way in, so a value of another type throws
    * ClassCastException here.
    */
   public ConfigState(m.g3_2 builder) {
      this.timeout = (Long)builder.V;
      this.mode = (ConfigMode)builder.W;
      this.source = (ConfigSource)builder.X;
      this.width = (Integer)builder.Y;
      this.height = (Integer)builder.Z;
      this.quality = (Integer)builder.a0;
      this.rotation = (Integer)builder.b0;
   }
}
