package app.attributes;

/** A dependency that the service client is built with. */
public interface AttributeValue {
}
