package com.landavo.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Test
    public void externalSlotsShardOnTheFirstTwoCharactersOfTheUrlsMd5() {
        CacheStore store = new CacheStore();
        store.externalDir = "/ext/";
        store.internalDir = "/int/";
        // md5("abc") = 900150983cd24fb0d6963f7d28e17f72
        assertEquals("/ext/90/0150983cd24fb0d6963f7d28e17f72", store.resolvePath("abc", true));
        assertEquals("/int/900150983cd24fb0d6963f7d28e17f72", store.resolvePath("abc", false));
        assertEquals("file:///ext/90/0150983cd24fb0d6963f7d28e17f72", store.toFileUrl("abc"));
    }
}
