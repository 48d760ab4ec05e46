/*
 * Checks ResourceIndex as a multiset of key/value entries fed by add and remove events, with a
 * pending list that drainPending hands out once. A lookup answers a value stored for the key. A
 * removal must match both key and value, and it takes away one entry from both the index and the
 * pending list.
 */
package epco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourceIndexTest {

    @Test
    public void addRemoveDrainFind() {
        ResourceIndex index = new ResourceIndex();
        index.addEntry(new EntryAddedEvent("a", "1"));
        index.addEntry(new EntryAddedEvent("b", "2"));
        assertEquals("1", index.findValue("a"));

        // Draining returns entries in insertion order and empties the pending list. The returned
        // list still holds its two entries after later removals.
        List<ResourceIndex.Entry> drained = index.drainPending();
        assertEquals(2, drained.size());
        assertEquals("a", drained.get(0).key);
        assertEquals("2", drained.get(1).value);
        assertTrue(index.drainPending().isEmpty());

        index.removeEntry(new EntryRemovedEvent("a", "1"));
        assertNull(index.findValue("a"));
        assertEquals("2", index.findValue("b"));
        assertEquals(2, drained.size());
    }

    @Test
    public void removeNeedsKeyAndValueAndTakesOneEntry() {
        ResourceIndex index = new ResourceIndex();
        index.addEntry(new EntryAddedEvent("a", "1"));
        index.addEntry(new EntryAddedEvent("a", "2"));
        index.addEntry(new EntryAddedEvent("a", "1"));
        // findValue answers the oldest remaining entry for the key. Here that is 1, then 2 once
        // the first 1 is removed, then the last 1.
        assertEquals("1", index.findValue("a"));

        // Removals whose key or value does not match change nothing, so all three entries are
        // still pending.
        index.removeEntry(new EntryRemovedEvent("a", "3"));
        index.removeEntry(new EntryRemovedEvent("b", "1"));
        assertEquals(3, index.drainPending().size());

        index.addEntry(new EntryAddedEvent("c", "9"));
        index.removeEntry(new EntryRemovedEvent("a", "1"));
        index.removeEntry(new EntryRemovedEvent("c", "9"));
        // a removal also drops the entry from what is still pending
        assertTrue(index.drainPending().isEmpty());
        assertEquals("2", index.findValue("a"));
        index.removeEntry(new EntryRemovedEvent("a", "2"));
        assertEquals("1", index.findValue("a"));
        // A null key finds nothing rather than throwing.
        assertNull(index.findValue(null));
    }
}
