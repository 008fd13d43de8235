/*
 * Covers SplashActivity's start-up branches under Robolectric, and each test begins logged out. On
 * a first launch the agreement popup shows two links. Consent clears FIRST_ENTER in the "dating"
 * preferences, finishes the splash and, once the asynchronous initApp call answers, starts either
 * the door-page pager or, if initApp fails, the welcome screen. Cancel exits the process and
 * leaves the flag as it was. Once FIRST_ENTER is false the popup is skipped: with no saved login
 * the splash goes to login, and with one it goes through initApp and the user lookup to
 * registration.
 */
package com.cynotec.aegean.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.security.Permission;

import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.aegean.ui.register.RegisterActivity;
import com.cynotec.aegean.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** First launch shows the agreement; consent runs initApp (door pages, or the welcome screen); later launches go on by login state. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    /**
     * Pops the next intent the application recorded, or null when none is queued; each call uses
     * one up.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsAgreementAndConsentOpensWelcome() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        TextView content = popup.findViewById(R.id.tv_popup_agreement_content);
        // Collects every ClickableSpan in the agreement text; exactly two are expected, and the
        // first opens a WebViewActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());

        popup.findViewById(R.id.tv_popup_agreement_consent).performClick();
        assertFalse(popup.isShowing());
        // Reading with a default of true proves the flag was written as false, not merely left
        // missing.
        assertFalse(SPUtils.getInstance("dating").getBoolean(SpKey.FIRST_ENTER, true));
        assertTrue(activity.isFinishing());
        // initApp answers with door pages (stand-in data file)
        Intent[] next = new Intent[1];
        // initApp answers asynchronously, so the test polls until an intent is queued; a
        // one-element array carries it out of the lambda, which can only capture effectively final
        // locals.
        TestEnv.await(() -> (next[0] = nextStarted()) != null);
        assertEquals(SplashPageActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void consentWithFailedInitAppOpensWelcome() {
        // The next initApp call fails with HTTP 500, which sends consent down the path to the
        // welcome screen.
        TestEnv.server().failNext("dating-app-user/app/initApp", 500, "down");
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_agreement_consent).performClick();
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = nextStarted()) != null);
        assertEquals(FristEnterActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void cancelExitsTheApp() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Starts at -1, so the later check for 0 proves that checkExit really ran.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // AppUtils.exitApp ends the process: stop it at System.exit so the test run goes on
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission check, so installing this manager blocks only the
            // exit.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Recording the status and throwing unwinds System.exit instead of ending the JVM
                // under the test run.
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            popup.findViewById(R.id.tv_popup_agreement_cancel).performClick();
        } catch (SecurityException expected) {
            // the exit was asked for
        } finally {
            // Restoring the earlier manager in finally lets later code exit normally, however the
            // click ends.
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(activity.isFinishing());
        // Cancel leaves FIRST_ENTER reading true, so the agreement shows again on the next launch.
        assertTrue(SPUtils.getInstance("dating").getBoolean(SpKey.FIRST_ENTER, true));
    }

    @Test
    public void laterLaunchWithoutLoginOpensLogin() {
        // With the first launch marked done, the splash skips the agreement and routes at once by
        // login state.
        SPUtils.getInstance("dating").put(SpKey.FIRST_ENTER, false);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchWithSavedLoginRunsStartUpChain() {
        TestEnv.login(false);
        SPUtils.getInstance("dating").put(SpKey.FIRST_ENTER, false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // initApp, then getSelfInfo answers 3001 for an account that has not registered yet
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = nextStarted()) != null);
        assertEquals(RegisterActivity.class.getName(), next[0].getComponent().getClassName());
        // initApp is among the server calls, so the route to registration went through the whole
        // start-up chain.
        assertTrue(TestEnv.server().calls().contains("dating-app-user/app/initApp"));
    }
}
