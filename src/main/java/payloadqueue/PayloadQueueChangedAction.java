package payloadqueue;

/**
 * What changed in a payload queue.
 */
public enum PayloadQueueChangedAction {
    Add,
    Remove,
    RemoveAll
}
