/*
 * Keeps an ordered list of key/value entries built from add and remove events, plus a second list
 * of the entries added since the last drain. addEntry appends to both lists, removeEntry deletes a
 * match from both, drainPending hands pending entries out once, and findValue searches the full
 * list.
 */
package epco;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ResourceIndex {
    private final List<Entry> entries = new ArrayList<Entry>();
    private final List<Entry> pending = new ArrayList<Entry>();

    /**
     * Linear scan in insertion order: with duplicate keys the earliest entry wins, and a null or
     * absent key gives null.
     */
    public String findValue(String key) {
        if (key == null)
            return null;

        for (Entry entry : entries) {
            if (entry.key.equals(key))
                return entry.value;
        }
        return null;
    }

    /**
     * Copies then clears, so each added entry is handed out at most once; when nothing is pending
     * the shared immutable empty list is returned and must not be modified.
     */
    public List<Entry> drainPending() {
        if (!pending.isEmpty()) {
            List<Entry> shallowCopy = new ArrayList<Entry>();
            shallowCopy.addAll(pending);
            pending.clear();
            return shallowCopy;
        }
        return Collections.emptyList();
    }

    /**
     * 删除条目
     */
    public void removeEntry(final EntryRemovedEvent event) {
        // Equality covers both value and key, and List.remove drops only the first equal element,
        // so an entry added twice needs two removals; removing before a drain keeps it out of the
        // drain.
        Entry entry = new Entry(event.getValue(), event.getKey());
        entries.remove(entry);
        pending.remove(entry);
    }

    /**
     * 添加新条目
     */
    public void addEntry(final EntryAddedEvent event) {
        Entry entry = new Entry(event.getValue(), event.getKey());
        entries.add(entry);
        pending.add(entry);
    }

    public static class Entry {
        final String value;
        final String key;

        /**
         * Arguments are value first, then key.
         */
        private Entry(final String value, final String key) {
            this.value = value;
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;

            if (o == null || Entry.class != o.getClass())
                return false;

            Entry other = (Entry) o;

            if (value == null && other.value != null)
                return false;
            if (key == null && other.key != null)
                return false;
            if (value != null && !value.equals(other.value))
                return false;
            if (key != null && !key.equals(other.key))
                return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = value.hashCode();
            result = result * 31 + key.hashCode();
            return result;
        }
    }
}
