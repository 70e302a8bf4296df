package app.core2;

/**
 * Values that {@link ConfigState} copies, each kept as a plain Object: the state casts them on the
 * way in. A value left unset stays null.
 */
public final class ConfigStateBuilder {
   public Object timeout;
   public Object mode;
   public Object source;
   public Object width;
   public Object height;
   public Object quality;
   public Object rotation;
}
