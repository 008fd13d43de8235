/*
 * Runs LoginUtil.initApp() starting from a logged-in session on an ApiStubServer. Init data is
 * cleared first, and location permission is granted with a GPS last-known fix. The test then
 * waits, first for self info to be stored and then for an activity start. It checks the launched
 * screen, the client id, the coordinates copied into LBSLocationType, and the exact sequence of
 * server calls.
 */
package com.cynotec.aegean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.main.MainActivity;
import com.cynotec.service.dto.LBSLocationType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import apistub.ApiStubServer;

/** After login, initApp → self info → location report → discover preload → main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

    @After
    public void tearDown() {
        // LBSLocationType is a shared getInstance() object, so the coordinates this test sets
        // would otherwise remain for later tests.
        LBSLocationType.getInstance().setLongitude(0);
        LBSLocationType.getInstance().setLatitude(0);
    }

    @Test
    public void chainReportsPositionPreloadsDiscoverAndOpensMain() {
        ApiStubServer server = TestEnv.loggedOut();
        TestEnv.login(true);
        // Clearing the init data means the later assertNotNull on getAppClientId() can only pass
        // if this initApp run filled it in again.
        Constants.setInitAppData(null);
        Application app = RuntimeEnvironment.getApplication();
        // Without a granted location permission the last known fix below cannot be read, so no
        // coordinates would reach LBSLocationType.
        shadowOf(app).grantPermissions(Constants.PERMISSION_LOCATIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // Setup has already made calls to the server, so the count taken here lets the final check
        // look only at calls made by initApp.
        int start = server.calls().size();
        LoginUtil.getInstance(app).initApp();
        TestEnv.await(() -> Constants.getUserInfoDta() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a location fix takes a moment
        // A one-element array lets the lambda store the intent it finds. getNextStartedActivity()
        // removes that intent from the queue, so calling it again later would return a different
        // result.
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(Constants.getInitAppData().getAppClientId());
        // A 1e-9 tolerance means the fix's 121.47 must pass through unchanged rather than merely
        // close.
        assertEquals(121.47, LBSLocationType.getInstance().getLongitude(), 1e-9);
        assertEquals(31.23, LBSLocationType.getInstance().getLatitude(), 1e-9);
        // List equality compares order as well as contents, so the four calls must appear exactly
        // in this sequence with no extra call between them.
        assertEquals(List.of("dating-app-user/app/initApp", "dating-app-user/user/getSelfInfo",
                "dating-app-user/user/reportLocation", "dating-app-user/user/listDiscover"),
                server.calls().subList(start, server.calls().size()));
        assertNotNull(Constants.initCardList);
    }
}
