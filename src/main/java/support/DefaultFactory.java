package support;

/** The default factory of the objects a holder creates. */
public final class DefaultFactory {
}
