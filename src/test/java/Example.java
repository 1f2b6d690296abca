/*
 * Robolectric run that starts whichever activity the launch intent names and prints its webview
 * label. It then calls an install callback, parses RTSP header lines, and reads from a reader
 * built over two bytes.
 */
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fongmi.android.tv.R;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.EventForwarder;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as Android would, prints its screen and drives three jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launcher entry, so the run follows whatever
        // activity that entry names instead of a hardcoded one.
        Class<? extends Activity> activityClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start and resume, so the layout exists before findViewById runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).setup();
        TextView label = controller.get().findViewById(R.id.webviewText);
        System.out.println("app: " + app.getClass().getName() + ", screen: " + activityClass.getSimpleName());
        System.out.println("webview label: " + label.getText());

        // A second forwarder, separate from the one onCreate registers, receives install code 200
        // directly.
        new EventForwarder(0, controller.get()).onInstallFinish(200);
        // Posted main-looper tasks don't run until the looper is idled; 500 ms is the delay
        // AppTest shows the recreate takes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After a recreate, controller.get() is a new activity, so the label is looked up again
        // instead of reusing the old view.
        label = controller.get().findViewById(R.id.webviewText);
        System.out.println("after install code 200, webview label: " + label.getText());

        EventForwarder request = new EventForwarder("ExamplePlayer", "12345678", 2);
        // The two lines differ in case and in spacing after the colon.
        request.parseHeaders(java.util.List.of("transport: RTP/AVP;unicast", "Accept:application/sdp"));
        System.out.println("RTSP headers: " + request.toHeaders().headers.map);

        // The stream holds exactly two bytes, enough for one unsigned short.
        EventForwarder reader = new EventForwarder(0, new ByteArrayInputStream(new byte[] {(byte) 0xFF, (byte) 0xD8}));
        // %04X prints the value as four upper-case hex digits.
        System.out.printf("image header marker: 0x%04X%n", reader.readUnsignedShort());
    }
}
