/*
 * Opens CertificationActivity as a logged-in user and waits for the status text to load. It then
 * taps the verify button, waits for the status and result texts to change, and checks that the
 * server received the getFVBioResult query.
 */
package com.cynotec.aegean.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Video verification through MyPresenter and VideoVerifyHelper, then the status from the profile. */
@RunWith(RobolectricTestRunner.class)
public class CertificationActivityTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    @Test
    public void verificationPassesAndStatusShowsIt() {
        TestEnv.login(true);
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_video_auth_status);
        TextView result = activity.findViewById(R.id.tv_video_auth_result);
        // The status is blank until the profile loads, so waiting for any text keeps the first
        // assertion from reading the empty initial state.
        TestEnv.await(() -> status.length() > 0);
        assertEquals("未认证", status.getText().toString());

        activity.findViewById(R.id.btn_video_auth).performClick();
        TestEnv.await(() -> "已认证".contentEquals(status.getText()));
        assertEquals("认证通过", result.getText().toString());
        // The recorded getFVBioResult call ties the new status to a server query made during the
        // flow.
        assertTrue(TestEnv.server().calls().contains("dating-app-user/user/getFVBioResult"));
    }
}
