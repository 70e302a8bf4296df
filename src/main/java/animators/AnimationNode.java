package animators;

/**
 * A node of an AnimatorBuilder tree: one animator (SingleAnimator) or animators played together
 * (TogetherAnimator).
 */
public interface AnimationNode {
}
