/*
 * Walks the door-page pager end to end. A logged-out first launch is consented, and the
 * SplashPageActivity intent the splash starts is built into a real activity. The pager must hold
 * one page per initApp door page plus one more. Moving to that extra last page must start the
 * welcome screen, and after a further 2.5 seconds no other start may be queued.
 */
package com.cynotec.aegean.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** After first-launch consent, initApp's door pages open the pager; its last page leads on to the welcome screen, once. */
@RunWith(RobolectricTestRunner.class)
public class SplashPageActivityTest {

    @Test
    public void doorPagesLeadToWelcomeOnce() throws InterruptedException {
        TestEnv.loggedOut();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_agreement_consent).performClick();
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SplashPageActivity.class.getName(), next[0].getComponent().getClassName());

        // Building from the captured intent gives the pager the extras the splash put in.
        SplashPageActivity activity = Robolectric.buildActivity(SplashPageActivity.class, next[0]).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_page);
        int doorPages = Constants.getInitAppData().getDoorPages().size();
        assertEquals(doorPages + 1, pager.getAdapter().getCount());
        // Index doorPages is the extra page after the door pages: for example, 3 door pages make 4
        // pages, and index 3 is the last; false moves there without smooth scrolling.
        pager.setCurrentItem(doorPages, false);
        TestEnv.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(FristEnterActivity.class.getName(), next[0].getComponent().getClassName());
        // A real 2.5-second pause followed by an empty queue shows that the last page led on only
        // once.
        Thread.sleep(2500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
