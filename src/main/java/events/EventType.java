package events;

/**
 * What a tap on an address or link is recorded as (LinkSpan keeps it as its source, and the
 * address menu hands it to ActivityRef.record with the chain and address). No kind is named by
 * the code that uses it yet.
 */
public enum EventType {
}
