/*
 * Checks FileEventStorage, whose size limit is the constructor's third argument, and
 * CachedEventStorage wrapped around it. An event's timestamp must survive storage, and an add past
 * the limit is dropped. The cache must reflect adds and a clear made after an earlier read.
 */
package storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import event.LogEvent;
import java.util.Date;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileEventStorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void keepsTheTimestampAndDropsEventsPastTheSizeLimit() {
        Date when = new Date(1700000000123L);
        LogEvent event = new LogEvent("CAPTURE", Map.of("mode", "TRACK_DEFAULT"), when, 0, null);
        // With the limit at 150, the second identical add does not fit and is dropped, leaving one
        // event.
        FileEventStorage storage = new FileEventStorage(() -> "limited", app, 150);

        storage.add(event);
        storage.add(event);

        assertEquals(1, storage.getAll().size());
        // The timestamp comes back equal to the Date given, down to its 123 milliseconds.
        assertEquals(when, storage.getAll().get(0).getTimestamp());
    }

    @Test
    public void cacheShowsEventsAddedAfterARead() {
        // 1048576 bytes, one MiB, is far above what these events need, so the limit plays no part
        // and only the cache is tested.
        CachedEventStorage storage = new CachedEventStorage(new FileEventStorage(() -> "cached", app, 1048576L));
        storage.add(new LogEvent("CAPTURE", Map.of(), null, 4, null));
        assertEquals(1, storage.getAll().size());

        // This add follows a read; a count of 2 shows the earlier read's result is not served
        // stale.
        storage.add(new LogEvent("COMPRESSION", Map.of(), null, 4, null));
        assertEquals(2, storage.getAll().size());
        storage.clear();
        assertEquals(0, storage.getAll().size());
    }
}
