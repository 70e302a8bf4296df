package app.checks;

/** Component handed to a scheduler. */
public interface Component {
}
