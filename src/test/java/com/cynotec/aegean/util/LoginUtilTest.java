package com.cynotec.aegean.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import apistub.ApiStubServer;

/** J6: after login, initApp → self info → (with permission) location report and discover preload → main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {
    private ApiStubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestEnv.loggedOut();
        TestEnv.login(true);
        Constants.setInitAppData(null);
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the chain and returns the paths it called. */
    private List<String> runChain() {
        int before = server.calls().size();
        LoginUtil.getInstance(app).initApp();
        TestEnv.await(() -> Constants.getUserInfoDta() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a location fix takes a moment
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(Constants.getInitAppData().getDoorPages());
        List<String> calls = server.calls();
        return calls.subList(before, calls.size());
    }

    @Test
    public void withLocationReportsPositionAndPreloadsDiscover() {
        shadowOf(app).grantPermissions(Constants.PERMISSION_LOCATIONS);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        List<String> calls = runChain();
        assertEquals(121.47, LBSLocationType.getInstance().getLongitude(), 1e-9);
        assertEquals(31.23, LBSLocationType.getInstance().getLatitude(), 1e-9);
        assertTrue(calls.contains("dating-app-user/user/reportLocation"));
        assertTrue(calls.contains("dating-app-user/user/listDiscover"));
        assertNotNull(Constants.initCardList);
    }

    @Test
    public void withoutLocationPermissionGoesStraightToMain() {
        List<String> calls = runChain();
        assertTrue(calls.contains("dating-app-user/user/getSelfInfo"));
        assertFalse(calls.contains("dating-app-user/user/reportLocation"));
    }
}
