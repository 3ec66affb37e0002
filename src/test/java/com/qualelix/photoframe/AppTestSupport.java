package com.qualelix.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import adserver.AdServer;

/** Runs the ad server stand-in for the tests and follows the activities that the app starts. */
final class AppTestSupport {
    static final File ROOT = new File("target/test-adserver");
    private static HttpServer server;

    /** Serves a copy of stubs/adserver whose ad setup names the given network. */
    static void serve(String network) throws IOException {
        reset();
        Path source = new File("stubs/adserver").toPath();
        try (Stream<Path> files = Files.walk(source)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = ROOT.toPath().resolve(source.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        File setup = new File(ROOT, "adservice/get_chitrakas.php");
        String json = new String(Files.readAllBytes(setup.toPath()), StandardCharsets.UTF_8);
        Files.write(setup.toPath(), json.replace("\"admob\"", "\"" + network + "\"").getBytes(StandardCharsets.UTF_8));
        if (server == null) {
            server = AdServer.start(ROOT, 80);
        }
    }

    /** Clears what an earlier run of the app left in its static lists. */
    static void reset() {
        Splace_Activity.list.clear();
        StartActivity.adList.clear();
    }

    static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Starts the launcher activity as a phone does and grants storage as the user would. */
    static Splace_Activity launchGranted() {
        Splace_Activity splash = Robolectric.buildActivity(Splace_Activity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The permission prompt is the first thing the app opens.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        splash.onRequestPermissionsResult(1, storage,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    /** Loads the ad setup that names the given network through the splash screen. */
    static Splace_Activity loadAdSetup(String network) throws Exception {
        serve(network);
        Splace_Activity splash = launchGranted();
        idleUntil(() -> !Splace_Activity.adConfigs.isEmpty());
        return splash;
    }

    /** Follows the app from its launcher to the landing screen. */
    static TapToStartActivity reachLanding(String network) throws Exception {
        loadAdSetup(network);
        return toLanding();
    }

    /** Follows the app from a loaded ad setup to the landing screen. */
    static TapToStartActivity toLanding() throws Exception {
        // "admob" shows its interstitial after 5 s; "fb" fails to load after 500 ms.
        idleFor(5000);
        follow(StartActivity.class);
        return follow(TapToStartActivity.class);
    }

    /** Runs the main looper until the condition holds, letting background threads answer. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the app to start the next activity, checks it is the expected one and opens it. */
    static <T extends Activity> T follow(Class<T> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** Taps a view as a user can: only when the whole of it lies within the screen. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Rect visible = new Rect();
        assertTrue(view.getGlobalVisibleRect(visible));
        assertEquals(view.getWidth() + "x" + view.getHeight(), visible.width() + "x" + visible.height());
        view.performClick();
    }

    /** A private field of one of the app's screens. */
    static Object field(Object screen, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}
