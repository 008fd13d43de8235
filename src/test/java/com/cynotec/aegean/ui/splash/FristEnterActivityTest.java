package com.cynotec.aegean.ui.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: the welcome screen scrolls its pictures, asks for location once, and Enter opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FristEnterActivityTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    @Test
    public void scrollsAsksLocationAndEnterOpensLogin() {
        FristEnterActivity activity = Robolectric.buildActivity(FristEnterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_act_splash_page);
        assertTrue(list.getLayoutManager().isSmoothScrolling());
        assertTrue(list.getChildCount() > 0);
        assertArrayEquals(Constants.PERMISSION_LOCATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        activity.findViewById(R.id.btn_enter).performClick();
        assertEquals(LoginMainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedLocationIsNotAskedAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.PERMISSION_LOCATIONS);
        FristEnterActivity activity = Robolectric.buildActivity(FristEnterActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
