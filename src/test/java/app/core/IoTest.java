/*
 * Checks EventForwarder's I/O-facing kinds. These are the video extractor graph built around one
 * OkHttpClient, an OkHttp callback that hands a response or a failure to a ResponseHandler, and a
 * big-endian byte reader over an InputStream. They also cover a stream-to-file copier that returns
 * its buffer to a Pool, load callbacks that settle a PendingLoad, and NamedThreadFactory's naming
 * and priority policies. Only the load test touches shared static state, LoadGate.open, and it
 * restores that in a finally block.
 */
package app.core;

import android.os.Process;

import buffers.Pool;
import cipher.CipherExtractor;
import com.sun.net.httpserver.HttpServer;
import extract.VideoExtractor;
import gate.LoadGate;
import imageheader.EndOfDataException;
import loader.LoadScheduler;
import loader.Loadable;
import loading.PendingLoad;
import net.ResponseHandler;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class IoTest {

    /**
     * TemporaryFolder gives each test its own directory, removed afterwards, which holds the
     * encoder's output file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void videoExtractorSharesOneClientState() {
        OkHttpClient client = new OkHttpClient();
        // Built from a client, the target is a VideoExtractor. Its fetcher, loader and cipher
        // extractor share one fetcher, and through it the same client and state; the checks below
        // use identity.
        VideoExtractor video = (VideoExtractor) new EventForwarder(client).target;
        CipherExtractor cipher = video.extractor;
        assertSame(client, video.fetcher.client);
        assertSame(video.state, video.fetcher.state);
        assertSame(video.fetcher, video.loader.fetcher);
        assertSame(video.fetcher, cipher.fetcher);
        // There are eleven patterns and five operations, but only four distinct operation values,
        // so two keys map to the same value.
        assertEquals(11, cipher.patterns.size());
        assertEquals(5, cipher.operations.size());
        assertEquals(4, new HashSet<>(cipher.operations.values()).size());
        // The first pattern finds a function that splits its argument, transforms it and joins it
        // back, and captures the function's name, here Xy, in group 1.
        Matcher matcher = ((Pattern) cipher.patterns.get(0)).matcher("var Xy=function(a){a=a.split(\"\");Zq.ab(a,3);return a.join(\"\")};");
        assertTrue(matcher.find());
        assertEquals("Xy", matcher.group(1));
    }

    @Test
    public void httpCallbackHandsOnResponseOrFailure() throws Exception {
        // Port 0 lets the system pick a free port. The server answers every path with status 200
        // and the two-byte body "ok".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        OkHttpClient client = new OkHttpClient();
        try {
            assertEquals("ok", call(client, url).get(10, TimeUnit.SECONDS));
        } finally {
            // The server is stopped before the second call, so that call's connection fails. The
            // failure must reach the future as an IOException cause rather than as a response.
            server.stop(0);
        }
        ExecutionException failure = assertThrows(ExecutionException.class, () -> call(client, url).get(10, TimeUnit.SECONDS));
        assertTrue(failure.getCause() instanceof IOException);
    }

    /**
     * Turns the callback style into a future. The forwarder wraps the ResponseHandler as the
     * Callback passed to enqueue, so a failure reaches onError and a response reaches onResult.
     */
    private CompletableFuture<String> call(OkHttpClient client, String url) {
        CompletableFuture<String> result = new CompletableFuture<>();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new EventForwarder(0, new ResponseHandler() {
            public void onError(IOException error) { result.completeExceptionally(error); }
            public void onResult(Response response) {
                // try-with-resources closes the response even when reading the body throws.
                try (response) { result.complete(response.body().string()); } catch (IOException e) { result.completeExceptionally(e); }
            }
        }));
        return result;
    }

    @Test
    public void byteReaderReadsBigEndianAndStopsAtEnd() throws IOException {
        // 0xFF reads as 255 rather than -1, so bytes are unsigned. 0x12 followed by 0x34 gives
        // 0x1234, so shorts are read big-endian.
        EventForwarder reader = new EventForwarder(0, new ByteArrayInputStream(new byte[] {(byte) 0xFF, 0x12, 0x34, 1, 2, 3, 4, 5, 6, 7}));
        assertEquals(255, reader.readUnsignedByte());
        assertEquals(0x1234, reader.readUnsignedShort());
        // A negative count skips nothing. skip(2) then passes over bytes 1 and 2, leaving five
        // bytes, 3 through 7.
        assertEquals(0, reader.skip(-1));
        assertEquals(2, reader.skip(2));
        byte[] buffer = new byte[10];
        // Asking for 0 bytes returns 0. Asking for 10 returns only the 5 that are left, with the
        // last one, 7, at index 4.
        assertEquals(0, reader.read(buffer, 0));
        assertEquals(5, reader.read(buffer, 10));
        assertEquals(7, buffer[4]);
        // At the end of the data, skip returns 0, while read and readUnsignedByte throw
        // EndOfDataException.
        assertEquals(0, reader.skip(5));
        assertThrows(EndOfDataException.class, () -> reader.read(buffer, 10));
        assertThrows(EndOfDataException.class, reader::readUnsignedByte);
        // This stream's skip never advances. The reader still passes over all 3 bytes of a
        // requested 5, so it must consume them by reading, and it stops at the end of the stream.
        InputStream noSkip = new ByteArrayInputStream(new byte[3]) {
            @Override public synchronized long skip(long n) { return 0; }
        };
        assertEquals(3, new EventForwarder(0, noSkip).skip(5));
    }

    @Test
    public void encoderCopiesStreamAndReturnsBuffer() throws IOException {
        // Kind 18 gives a forwarder whose target is a Pool, from which encode takes a buffer and
        // to which it returns it.
        EventForwarder encoder = new EventForwarder(18);
        Pool pool = (Pool) encoder.target;
        // 200000 bytes with a nonzero last byte, so a copy that stops short would fail the file
        // comparison.
        byte[] data = new byte[200000];
        data[199999] = 9;
        File file = folder.newFile();
        assertTrue(encoder.encode(new ByteArrayInputStream(data), file, null));
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        assertEquals(1, pool.kept.size());
        Object buffer = pool.kept.get(0);
        // Writing to a directory fails, and encode reports that as false rather than throwing. The
        // pool still holds just the same single buffer, so the buffer comes back on failure too
        // and is not duplicated.
        assertFalse(encoder.encode(new ByteArrayInputStream(data), folder.getRoot(), null));
        assertEquals(List.of(buffer), pool.kept);
    }

    @Test
    public void loadCallbacksCompleteOrFailPendingLoad() {
        // Each PendingLoad exposes a result future, and the forwarder wraps the PendingLoad as a
        // load callback.
        Loadable loadable = new Loadable() {};
        PendingLoad done = new PendingLoad(loadable);
        new EventForwarder(0, done).onLoadCompleted(loadable, 0, 1);
        assertSame(loadable, done.result.join());

        PendingLoad gated = new PendingLoad(loadable);
        // With the gate closed, completion fails the future with an IOException that wraps a
        // ConcurrentModificationException. The finally block reopens the static gate so later
        // tests are not affected.
        LoadGate.open = false;
        try {
            new EventForwarder(0, gated).onLoadCompleted(loadable, 0, 1);
        } finally {
            LoadGate.open = true;
        }
        Throwable cause = assertThrows(ExecutionException.class, gated.result::get).getCause();
        assertTrue(cause instanceof IOException && cause.getCause() instanceof ConcurrentModificationException);

        PendingLoad failed = new PendingLoad(loadable);
        IOException error = new IOException("x");
        // An error answers NO_RETRY, whose retry flag is false, whether the last argument is 3
        // here or 1 below. It also fails the future with the very same IOException.
        assertSame(LoadScheduler.NO_RETRY, new EventForwarder(0, failed).onLoadError(loadable, 0, 1, error, 3));
        assertFalse(LoadScheduler.NO_RETRY.retry);
        assertSame(error, assertThrows(ExecutionException.class, failed.result::get).getCause());

        // With a null target, completing does nothing visible and does not throw, and an error
        // still answers NO_RETRY.
        EventForwarder none = new EventForwarder(0, null);
        none.onLoadCompleted(loadable, 0, 1);
        assertSame(LoadScheduler.NO_RETRY, none.onLoadError(loadable, 0, 1, error, 1));
    }

    @Test
    public void threadPoliciesNameNumberAndMark() throws Exception {
        // Policy 0 names threads yt-downloader-N counting from 1 and makes them daemons. Policy 1
        // names them arch_disk_io_N counting from 0.
        NamedThreadFactory daemons = new NamedThreadFactory(0);
        Thread first = daemons.newThread(() -> {});
        assertEquals("yt-downloader-1", first.getName());
        assertTrue(first.isDaemon());
        assertEquals("yt-downloader-2", daemons.newThread(() -> {}).getName());
        NamedThreadFactory io = new NamedThreadFactory(1);
        assertEquals("arch_disk_io_0", io.newThread(() -> {}).getName());
        assertEquals("arch_disk_io_1", io.newThread(() -> {}).getName());
        int[] priority = new int[1];
        // Policy 2 names threads "CrAsyncTask #N". Read from inside the thread once it runs, its
        // priority shows as background. join makes the value written by the thread visible here
        // before the assertion.
        Thread task = new NamedThreadFactory(2).newThread(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        assertEquals("CrAsyncTask #1", task.getName());
        task.start();
        task.join();
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }
}
