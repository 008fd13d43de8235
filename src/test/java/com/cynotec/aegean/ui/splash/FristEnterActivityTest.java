/*
 * Drives the welcome screen under Robolectric for a logged-out user. It checks that the picture
 * list is filled and smooth-scrolling and that the location permissions were requested on start.
 * It then checks that Enter starts the login screen and finishes the welcome screen. Choreographer
 * frames are paused, so the endless scroll moves only when the test idles the main looper by hand.
 */
package com.cynotec.aegean.ui.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The welcome screen scrolls its pictures, asks for location, and Enter opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FristEnterActivityTest {

    @Test
    public void scrollsAsksLocationAndEnterOpensLogin() {
        TestEnv.loggedOut();
        // the picture list scrolls without end: frames run only when the test lets the clock on
        ShadowChoreographer.setPaused(true);
        FristEnterActivity activity = Robolectric.buildActivity(FristEnterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_act_splash_page);
        // Runs 200 ms of queued main-thread work, so the scroll the screen starts on setup is
        // under way before the checks.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(list.getLayoutManager().isSmoothScrolling());
        assertTrue(list.getChildCount() > 0);
        // The last permission request must match Constants.PERMISSION_LOCATIONS element by element
        // and in the same order.
        assertArrayEquals(Constants.PERMISSION_LOCATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.findViewById(R.id.btn_enter).performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Stopping the endless scroll first means the final idle only runs the click debounce and
        // does not drive the list on.
        list.stopScroll();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // lets ButterKnife's click debounce end
    }
}
