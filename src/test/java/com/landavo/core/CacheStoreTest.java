/*
 * Tests how CacheStore maps a URL to a file path, and what happens when two downloads of the same
 * URL overlap, for both CacheStore and SdkCache. Two latches stage the overlap. A slow stream
 * blocks after its first part until a second write of the same URL has finished. The file must
 * then hold only the first writer's full content.
 */
package com.landavo.core;

import com.landavo.common.SdkCache;
import com.landavo.common.SdkEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    /**
     * Lets one overlap check drive either CacheStore.writeStream or SdkCache.cacheInputStream,
     * each reporting whether its write succeeded.
     */
    interface Writer {
        boolean write(InputStream input);
    }

    @Test
    public void externalSlotsShardOnTheFirstTwoCharactersOfTheUrlsMd5() {
        CacheStore store = new CacheStore();
        store.externalDir = "/ext/";
        store.internalDir = "/int/";
        // md5("abc") = 900150983cd24fb0d6963f7d28e17f72
        assertEquals("/ext/90/0150983cd24fb0d6963f7d28e17f72", store.resolvePath("abc", true));
        // Internal slots use the whole hash as a single file name, with no two-character
        // directory.
        assertEquals("/int/900150983cd24fb0d6963f7d28e17f72", store.resolvePath("abc", false));
        assertEquals("file:///ext/90/0150983cd24fb0d6963f7d28e17f72", store.toFileUrl("abc"));
    }

    @Test
    public void twoDownloadsOfOneUrlAtOnceLeaveAWholeCopy() throws Exception {
        final CacheStore store = new CacheStore();
        // A fresh temporary directory for each run, so no earlier copy of a.png can pass the final
        // check.
        store.externalDir = Files.createTempDirectory("cache").toString() + "/";
        assertOneWholeCopy(input -> store.writeStream("http://localhost/a.png", input, true),
                new File(store.resolvePath("http://localhost/a.png", true)));

        // SdkCache gets its own directory and is made valid against the Robolectric application
        // before this test names or writes any file through it.
        SdkEnv.CACHE_DIR = "/cache/";
        final SdkCache cache = SdkCache.cache();
        cache.makeValid(RuntimeEnvironment.getApplication());
        assertOneWholeCopy(input -> cache.cacheInputStream("http://localhost/b.png", input, false),
                new File(cache.makeName("http://localhost/b.png", false)));
    }

    /**
     * The first download is half written when a second one of the same URL runs whole.
     */
    static void assertOneWholeCopy(final Writer writer, File target) throws Exception {
        final CountDownLatch halfWritten = new CountDownLatch(1);
        final CountDownLatch otherDone = new CountDownLatch(1);
        // First read serves aaaa. Second read signals halfWritten, blocks until otherDone, then
        // serves cc. A third read returns -1 to end the stream.
        final InputStream slow = new InputStream() {
            final byte[][] parts = {"aaaa".getBytes(), "cc".getBytes()};
            int next;

            @Override
            public int read() {
                // Reading byte by byte would skip the pause in the buffered read, so it throws
                // instead.
                throw new UnsupportedOperationException();
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws InterruptedIOException {
                if (next == 1) {
                    halfWritten.countDown();
                    try {
                        otherDone.await();
                    } catch (InterruptedException e) {
                        // An interrupt while blocked becomes an InterruptedIOException, the only
                        // checked exception this read declares.
                        throw new InterruptedIOException();
                    }
                }
                if (next == parts.length) return -1;
                byte[] part = parts[next++];
                System.arraycopy(part, 0, buffer, offset, part.length);
                return part.length;
            }
        };
        // The first write runs on its own thread so this thread can start the competing write
        // while the first is blocked.
        FutureTask<Boolean> first = new FutureTask<>(() -> writer.write(slow));
        new Thread(first).start();
        halfWritten.await();
        // The second write, of bb, runs to completion while the first has written only aaaa.
        assertTrue(writer.write(new ByteArrayInputStream("bb".getBytes())));
        otherDone.countDown();
        assertTrue(first.get());
        // The file must hold aaaacc from the slow first download, not bb and not a splice of both.
        assertEquals("aaaacc", new String(Files.readAllBytes(target.toPath())));
    }
}
