/*
 * Abstract class with no members, so it carries no state and has no instances of its own.
 */
package app.core;

public abstract class EmptyHolder {}
