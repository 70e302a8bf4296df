package execution;

/** A source of sequence numbers. */
public interface SequenceSource {
}
