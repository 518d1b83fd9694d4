/*
 * Runs real downloads through FordManager against a local HTTP server whose two handlers serve the
 * same 50,000-byte array. setUp fills the array, starts the server on a free port and configures
 * FordManager with the temporary folder before each test, so every test starts from the same
 * singleton settings. The tests check three things: a partial file is resumed with a Range
 * request; pause stops a slow transfer and a later download continues from the file's length; a
 * schedule that crosses midnight lets the job run at 01:00. The Range header of every request is
 * recorded in ranges for the asserts.
 */
package com.peltetia.lib.ford;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltetia.lib.ford.policy.schedule.SchedulePolicy;
import com.peltetia.lib.ford.policy.schedule.TimeOfDay;
import com.peltetia.lib.ford.progress.state.ProgressState;
import com.peltetia.lib.ford.util.FordConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class FordDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final byte[] content = new byte[50_000];
    /**
     * Synchronised because the server adds to it from its own threads while the test reads it.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // Multiplying by 31 and truncating to a byte gives a pattern that depends on position, so
        // a chunk written at the wrong offset breaks assertArrayEquals.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
        // Port 0 lets the system pick a free port, which item reads back later.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Example: "bytes=20000-" gives from = 20000, so the reply is 206 with 30,000 bytes
            // and Content-Range "bytes 20000-49999/50000". With no header the whole array goes out
            // with status 200.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (content.length - 1) + "/" + content.length);
            ex.sendResponseHeaders(range == null ? 200 : 206, content.length - from);
            ex.getResponseBody().write(content, from, content.length - from);
            ex.close();
        });
        server.createContext("/slow.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // This handler always parses Range, so a download against it must send one, even when
            // it starts at byte 0.
            int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-", "$1"));
            ex.sendResponseHeaders(206, content.length - from);
            try {
                // Sends 5,000 bytes every 100 ms, about one second for the whole file, which
                // leaves time to pause mid-transfer. The write failure that follows when the
                // client closes is swallowed.
                for (int at = from; at < content.length; at += 5_000) {
                    ex.getResponseBody().write(content, at, Math.min(5_000, content.length - at));
                    ex.getResponseBody().flush();
                    Thread.sleep(100);
                }
            } catch (Exception stoppedByClient) {
            }
            ex.close();
        });
        server.start();
        FordManager.configure(new FordManager.Builder()
                .setSettings(new FordConfig.Builder().setDownloadFolder(folder.getRoot()).build()));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void anInterruptedDownloadResumesWithRangeAndReportsProgress() throws Exception {
        File file = new File(folder.getRoot(), "app.apk");
        // Leaves the first 20,000 correct bytes on disk, as an interrupted earlier run would.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content, 0, 20_000);
        }
        FordItem item = item("app.apk");
        FordJob job = new FordJob.Builder().setTitle("app").addItem(item).build();
        List<Integer> states = Collections.synchronizedList(new ArrayList<>());
        // Subscribed before download starts, so no state change is missed.
        FordManager.getInstance().getProgressTracker()
                .subscribeTo(job.getJobId(), (progress, state) -> states.add(state.getTypeId()));

        FordManager.getInstance().download(job);

        // Exactly one request, starting at the existing file length.
        assertEquals("[bytes=20000-]", ranges.toString());
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertTrue(ProgressState.isFinished(job.getProgress().getState()));
        // The listener is allowed to be called after download returns, so the test waits up to
        // about two seconds for state type 6 before failing.
        for (int i = 0; i < 200 && !states.contains(6); i++) Thread.sleep(10);
        assertTrue("states seen: " + states, states.contains(6));
    }

    @Test
    public void aPausedDownloadStopsAndContinuesFromWhereItStopped() throws Exception {
        File file = new File(folder.getRoot(), "slow.apk");
        FordItem item = item("slow.apk");
        FordJob job = new FordJob.Builder().setTitle("slow").addItem(item).build();
        // download blocks until the job ends, so it runs on its own thread while this thread
        // pauses it.
        Thread running = new Thread(() -> FordManager.getInstance().download(job));
        running.start();
        // Waits until at least two chunks are on disk, or about 2.5 seconds have passed.
        for (int i = 0; i < 500 && file.length() < 10_000; i++) Thread.sleep(5);
        FordManager.getInstance().pause(job);
        // The join is bounded at 5 seconds, so a pause that fails to stop the thread makes the
        // asserts fail instead of hanging the test.
        running.join(5_000);

        long stoppedAt = file.length();
        // Type id 4 is the state expected after pausing, and the file must hold part of the data
        // but not all of it.
        assertEquals(4, job.getProgress().getState().getTypeId());
        assertTrue("stopped at " + stoppedAt, stoppedAt >= 10_000 && stoppedAt < content.length);

        FordManager.getInstance().download(job);
        // The resumed request must start exactly at the length left on disk.
        assertEquals("bytes=" + stoppedAt + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertTrue(ProgressState.isFinished(job.getProgress().getState()));
    }

    @Test
    public void aNightScheduleDownloadsAfterMidnight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // the schedule reads the device's local time: a zone in which it is now about 01:00
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Example: at 23:20 UTC minutesOfDay is 1400, so the offset is (60 - 1400) = -1340
        // minutes. Local time is then 1400 - 1340 = 60 minutes past midnight, which is 01:00.
        int minutesOfDay = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        TimeZone.setDefault(new SimpleTimeZone((60 - minutesOfDay) * 60_000, "01:00"));
        try {
            // The window runs from 22:00 to 06:00 and crosses midnight, so 01:00 falls inside it
            // and the download may proceed.
            SchedulePolicy night = new SchedulePolicy.Builder()
                    .withStart(new TimeOfDay(22, 0)).withEnd(new TimeOfDay(6, 0)).build();
            File file = new File(folder.getRoot(), "app.apk");
            FordItem item = item("app.apk");
            FordJob job = new FordJob.Builder().setTitle("app").addItem(item).setPolicy(night).build();

            FordManager.getInstance().download(job);

            assertArrayEquals(content, Files.readAllBytes(file.toPath()));
            assertTrue(ProgressState.isFinished(job.getProgress().getState()));
        } finally {
            // Restored in finally, so the changed zone never leaks into other tests.
            TimeZone.setDefault(zone);
        }
    }

    private FordItem item(String fileName) {
        // Every item points at the local server on its current port and declares the full
        // 50,000-byte size.
        return new FordItem.Builder()
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/" + fileName)
                .setDirectory(folder.getRoot())
                .setFileName(fileName)
                .setSize(content.length)
                .build();
    }
}
