/*
 * Checks that MorphoLite.load on a fresh, empty temporary folder throws a RuntimeException and
 * that Loader's status afterwards still begins with "Loaded = False".
 */
package com.jalravik.rt.MorphoLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.file.Files;

import org.junit.Test;

/** Loading the matching library from a folder that lacks it. */
public class LoaderTest {
    @Test
    public void aFolderWithoutTheLibraryFailsAndLeavesItUnloaded() throws Exception {
        String folder = Files.createTempDirectory("morpholite").toString();
        assertThrows(RuntimeException.class, () -> MorphoLite.load(folder));
        assertEquals(true, Loader.getStatus().startsWith("Loaded = False"));
    }
}
