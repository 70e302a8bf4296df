package actions;

import java.util.List;

/**
 * Receives two lists built in a coroutine (MultiActionLambda kind 3 hands them over, with no
 * extra argument).
 */
public interface Action {
    void dispatch(List first, List second, Object extra);
}
