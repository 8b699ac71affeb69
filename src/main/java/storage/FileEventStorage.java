/*
 * Persists log events across runs. add serialises an event with Gson to one line and appends it;
 * getAll parses the file back into events line by line; clear deletes the file. All three are
 * synchronized on the instance, so appends and reads from different threads don't interleave
 * within one instance.
 */
package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import event.LogEvent;
import licensing.api.LicenseSource;
import logging.Logger;

/**
 * Keeps the events in the app's files folder, in a file named after the identifier, one JSON line
 * each. An event that would take the file past maxSize bytes is dropped.
 */
public final class FileEventStorage implements EventStorage {
    /**
     * Dates are written with milliseconds and a numeric zone offset, and the same Gson reads them
     * back in getAll, so both directions depend on this one format.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();
    private final File file;
    private final long maxSize;

    public FileEventStorage(LicenseSource identifier, Context context, long maxSize) {
        // The file name comes from the identifier's description, so two storages with the same
        // description write to one file.
        this.file = new File(context.getFilesDir(), identifier.getDescription() + ".events");
        this.maxSize = maxSize;
    }

    @Override
    public synchronized void add(LogEvent event) {
        byte[] line = (gson.toJson(event) + "\n").getBytes(StandardCharsets.UTF_8);
        // The new line's bytes are counted too. With maxSize 1000 and a 980-byte file, a 30-byte
        // line is dropped, while a 20-byte line fits exactly. A file that doesn't exist yet has
        // length 0.
        if (file.length() + line.length > maxSize) {
            Logger.log("Event storage full, event dropped");
            return;
        }
        // Append mode keeps the earlier lines. A write failure is only logged, and the event is
        // lost.
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(line);
        } catch (IOException e) {
            Logger.log("Failed to store event " + e.getMessage());
        }
    }

    @Override
    public synchronized List<LogEvent> getAll() {
        List<LogEvent> events = new ArrayList<>();
        if (!file.exists()) {
            return events;
        }
        try {
            // readAllLines reads the whole file before any parsing, so a read failure is logged
            // and the list comes back empty.
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                events.add(gson.fromJson(line, LogEvent.class));
            }
        } catch (IOException e) {
            Logger.log("Failed to read events " + e.getMessage());
        }
        return events;
    }

    @Override
    public synchronized void clear() {
        // The result of delete is ignored. The next add opens the file again and creates it.
        file.delete();
    }
}
