package completion;

import wallet.ErrorCode;

/**
 * Receives the result of a price-history load: the points (each {timestamp, price}) or null, whether
 * they came from the stored copy, and the error when the load failed.
 */
public interface Completion {
    void complete(Double[][] history, Boolean cached, ErrorCode error);
}
