/*
 * Four phases of a step; StepIconView animates between any two.
 */
package progress;

public enum StepState {
    WAITING, IN_PROGRESS, DONE, ERROR
}
