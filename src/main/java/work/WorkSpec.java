package work;

/** The input of one detector run. */
public interface WorkSpec {
}
