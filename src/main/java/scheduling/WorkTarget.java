package scheduling;

/** Where work is posted to; implementations also post through {@link attributes.AttributeValue}. */
public interface WorkTarget {
}
