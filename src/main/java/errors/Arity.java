package errors;

/**
 * The same error as UnhandledStateException, under the name PresentLayoutListener throws it by:
 * a switch over an enum met a constant it has no branch for.
 */
public final class Arity extends UnhandledStateException {
}
