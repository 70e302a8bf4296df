/*
 * Holds a key and value fixed at construction; getKey and getValue return them, and setValue
 * always throws UnsupportedOperationException, so the pair can never change.
 */
package app.core;

import java.io.Serializable;

/** Basic implementation of {@code Map.Entry} with final fields. */
public final class ImmutableEntry extends NftItemFragment implements Serializable {
  public final Object key;
  public final Object value;

  public ImmutableEntry(Object key, Object value) {
    super(0);
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final Object setValue(Object value) {
    throw new UnsupportedOperationException();
  }

}
