package epco;

/**
 * Tells that a key no longer maps to a value; ResourceIndex.removeEntry drops it.
 */
public class EntryRemovedEvent {
    private final String key;
    private final String value;

    public EntryRemovedEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
