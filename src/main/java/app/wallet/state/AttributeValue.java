package app.wallet.state;

/**
 * A value of an account attribute in an update: a subclass holds the value that is set
 * (printed as "Set(value=...)").
 */
public abstract class AttributeValue {
}
