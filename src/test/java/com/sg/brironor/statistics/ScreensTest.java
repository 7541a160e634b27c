/*
 * Checks the chain of screens the launcher starts. The launch activity that the package manager
 * resolves is SplashActivity. It asks for phone state, storage and fine location when they are
 * missing, and moves on to StartActivity whether they are granted or refused.
 * RequestPermissionsActivity moves on as well, and StartActivity shows the bg drawable and then
 * finishes by itself. Moving on means starting StartActivity and finishing.
 */
package com.sg.brironor.statistics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.sg.brironor.noad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The order matters, since assertArrayEquals compares the requested array element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    private final Application app = RuntimeEnvironment.getApplication();

    /** The activity that the launcher starts, as the package manager resolves it. */
    private Activity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> screen = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    private static void assertOpensStart(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashRequestsMissingPermissionsThenOpensStartEvenWhenRefused() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof SplashActivity);
        // While the request is pending, onKeyDown consumes Back and returns true.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Robolectric records the system permission dialog as a started activity with this action.
        // Reading it consumes it, so assertOpensStart later sees StartActivity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());

        // All three permissions are refused, and the splash still opens start.
        splash.onRequestPermissionsResult(request.requestCode, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertOpensStart(splash);
    }

    @Test
    public void splashWithAllGrantedOpensStartAtOnce() throws Exception {
        // Granting everything first means the splash requests nothing and opens start straight
        // away.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Activity splash = launch();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertOpensStart(splash);
    }

    @Test
    public void requestPermissionsActivityOpensStart() {
        assertOpensStart(Robolectric.buildActivity(RequestPermissionsActivity.class).setup().get());
    }

    @Test
    public void startShowsBgAndClosesAfterTwoSeconds() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // getCreatedFromResId ties the splash_image background to R.drawable.bg.
        assertEquals(R.drawable.bg, shadowOf(start.findViewById(R.id.splash_image).getBackground()).getCreatedFromResId());
        // This polls for up to five seconds of wall time and idles the main looper on each pass,
        // because the close comes from posted work.
        long end = System.currentTimeMillis() + 5000;
        while (!start.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(start.isFinishing());
    }
}
