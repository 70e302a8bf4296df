package jvm;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument function that a layout block captures (LambdaDispatcher kind 8 hands one to
 * DismissAnimation.applyConstraints). No file of the tree makes one.
 */
public interface ActionFunction extends Function0<Object> {
}
