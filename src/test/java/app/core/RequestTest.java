/*
 * Exercises EventForwarder's request-building kinds. These are a header set built from a user
 * agent, a session and a sequence number; the targets chosen by kind numbers; a PermissionRequest
 * that sorts permissions by running level and target SDK; and image type flags derived from a MIME
 * type. Tests change the static Sdk.level and Build.VERSION.SDK_INT. The @After method restores
 * both from the value captured when the test instance was created.
 */
package app.core;

import android.os.Build;

import buffers.Pool;
import collect.EmptyMultiMap;
import collect.FrozenMultiMap;
import collect.MultiMap;
import host.HostContext;
import media.FlagSet;
import media.StreamFormat;
import platform.Sdk;
import request.HeaderSet;
import request.PermissionRequest;
import timing.Interval;
import wake.Slots;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    /**
     * JUnit builds a new instance for each test, so this captures the level before that test
     * changes anything.
     */
    private final int level = Sdk.level;

    @After
    public void restoreLevel() {
        Sdk.level = level;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", level);
    }

    @Test
    public void rtspHeaders() {
        // The arguments are user agent, session and CSeq, and they become the first three headers
        // in that order.
        EventForwarder request = new EventForwarder("Agent", "Sess", 3);
        // Names and values are trimmed and names are normalized, so " accept " and the later
        // "ACCEPT" both end up under "Accept".
        request.addHeader(" accept ", " text/a ");
        // A line without a colon is ignored. Only the first colon splits a line, so "a:b" stays
        // whole. An empty value is kept as the empty string.
        request.parseHeaders(List.of("ACCEPT:text/b", "no colon", "x-custom: a:b", "Range:"));
        FrozenMultiMap headers = request.toHeaders().headers;
        assertEquals(Map.of("User-Agent", List.of("Agent"), "CSeq", List.of("3"), "Session", List.of("Sess"),
                "Accept", List.of("text/a", "text/b"), "x-custom", List.of("a:b"), "Range", List.of("")), headers.map);
        assertEquals(List.of("User-Agent", "CSeq", "Session", "Accept", "x-custom", "Range"), List.copyOf(headers.map.keySet()));
        // size counts values rather than names: six names, with two values under Accept, give 7.
        assertEquals(7, headers.size);
        // A null session leaves the Session header out.
        assertEquals(Set.of("User-Agent", "CSeq"), new EventForwarder("Agent", null, 1).toHeaders().headers.map.keySet());
        // Kind 28 with no headers returns the shared empty map instance rather than a new one.
        assertSame(EmptyMultiMap.INSTANCE, new EventForwarder(28).toHeaders().headers);
        // Normalization restores known capitalization, here "WWW-Authenticate".
        assertEquals("WWW-Authenticate", HeaderSet.normalizeName("www-authenticate"));
        assertThrows(NullPointerException.class, () -> request.addHeader("Accept", null));
    }

    @Test
    public void targetsByKind() {
        // Kind 12 gives 4 slots, 13 a CopyOnWriteArrayList, 14 a MultiMap, 18 a Pool, 28 a nested
        // forwarder of kind 14, and 4 an Interval of 500 ms.
        assertEquals(4, ((Slots) new EventForwarder(12).target).slots.length);
        assertTrue(new EventForwarder(13).target instanceof CopyOnWriteArrayList);
        assertTrue(new EventForwarder(14).target instanceof MultiMap);
        assertTrue(new EventForwarder(18).target instanceof Pool);
        assertEquals(14, ((EventForwarder) new EventForwarder(28).target).kind);
        assertEquals(500L, ((Interval) new EventForwarder(4).target).millis);
        EventForwarder flags = new EventForwarder(17);
        // Setting index 3 gives bit value 8. Clearing index 1, which was never set, leaves the
        // bits at 8.
        flags.setIndexEnabled(3, true);
        flags.setIndexEnabled(1, false);
        assertEquals(8, ((FlagSet) flags.target).bits);
    }

    /**
     * Sets both the running SDK level and the app's target level, then asks for five permissions
     * with CAMERA listed twice.
     */
    private PermissionRequest request(int sdk, int targetSdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        HostContext context = new HostContext(RuntimeEnvironment.getApplication());
        context.getApplicationInfo().targetSdkVersion = targetSdk;
        return new EventForwarder(0, context).createPermissionRequest("android.permission.CAMERA",
                "android.permission.SYSTEM_ALERT_WINDOW", "android.permission.POST_NOTIFICATIONS",
                "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.CAMERA");
    }

    @Test
    public void permissionRequestSplitsByLevelAndTarget() {
        // At level 35 with target 34, CAMERA and POST_NOTIFICATIONS are normal, while the overlay
        // and background-location permissions are special. The duplicate CAMERA appears once and
        // request order is kept.
        PermissionRequest request = request(35, 34);
        assertEquals(List.of("android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS"), List.copyOf(request.normalPermissions));
        assertEquals(List.of("android.permission.SYSTEM_ALERT_WINDOW", "android.permission.ACCESS_BACKGROUND_LOCATION"), List.copyOf(request.specialPermissions));
        // A fresh request starts with mode -1 and nothing granted.
        assertEquals(-1, request.mode);
        assertTrue(request.granted.isEmpty() && request.context != null);
        // A target below 33 makes POST_NOTIFICATIONS special. At level 29 the special set is
        // exactly the overlay and notification permissions. Background location is normal at level
        // 30 with target 29, and special once the target reaches 30.
        assertTrue(request(35, 32).specialPermissions.contains("android.permission.POST_NOTIFICATIONS"));
        assertEquals(Set.of("android.permission.SYSTEM_ALERT_WINDOW", "android.permission.POST_NOTIFICATIONS"), request(29, 34).specialPermissions);
        assertTrue(request(30, 29).normalPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION"));
        assertTrue(request(30, 30).specialPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION"));
        // Without a context, creating a request fails with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new EventForwarder(0, null).createPermissionRequest("android.permission.CAMERA"));
    }

    private int flags(String mimeType) {
        return new EventForwarder(0, null).getImageTypeFlags(new StreamFormat(mimeType));
    }

    @Test
    public void imageTypeFlagsByMimeAndLevel() {
        // At the runner's default level, PNG and AVIF give 4, GIF gives 1, and a non-image or null
        // type gives 0.
        assertEquals(4, flags("image/png"));
        assertEquals(4, flags("image/avif"));
        assertEquals(1, flags("image/gif"));
        assertEquals(0, flags("video/mp4"));
        assertEquals(0, flags(null));
        // At level 33, AVIF drops to 1 and HEIC gives 4. At level 25, HEIF gives 1 while JPEG
        // still gives 4.
        Sdk.level = 33;
        assertEquals(1, flags("image/avif"));
        assertEquals(4, flags("image/heic"));
        Sdk.level = 25;
        assertEquals(1, flags("image/heif"));
        assertEquals(4, flags("image/jpeg"));
    }
}
