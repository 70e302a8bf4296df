/*
 * Callback with one no-argument method; perform() carries out the action and returns nothing.
 */
package app.ui3;

public interface Action {

    void perform();
}
