/*
 * Tests the login screen under Robolectric. Each test starts logged out and opens the screen
 * through openHeld, so that its endless picture list cannot keep the main looper busy. Tests click
 * views and read results back from the last toast and from the next activity recorded by the
 * application shadow. The mobile-login test also imports the static helpers openHeld, nextStarted
 * and toast, so any change to them affects both files.
 */
package com.cynotec.aegean.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.web.WebViewActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login screen's agreement rule, phone and WeChat buttons; its links open the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {
    private LoginMainActivity activity;

    @Before
    public void setUp() {
        // Must run before the activity is built, because openHeld creates the screen against
        // whatever login state exists at that moment.
        TestEnv.loggedOut();
        activity = openHeld(LoginMainActivity.class);
    }

    /** Opens a screen whose picture list scrolls without end, and holds the list still so the looper can idle. */
    static <T extends Activity> T openHeld(Class<T> screen) {
        // Pausing frame callbacks while setup() runs keeps the list from animating before
        // stopScroll is reached. Unpausing and then idling for a bounded 100 ms flushes the posted
        // work without waiting on frames that keep coming.
        ShadowChoreographer.setPaused(true);
        T activity = Robolectric.buildActivity(screen).setup().get();
        ((RecyclerView) activity.findViewById(R.id.rv_act_splash_page)).stopScroll();
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    static Intent nextStarted() {
        // Each call takes one intent off the application's queue of started activities. It returns
        // null when the queue is empty, which is how tests assert that nothing was opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** utilcode's toast carries its text in its own view. */
    static String toast() {
        // Idles first so that a toast posted from a callback is shown before it is read. The
        // method returns null when no toast has appeared in this test.
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void phoneLoginNeedsAgreementThenOpensOneKeyScreen() {
        // The WeChat button is clicked while the agreement box is still unchecked, and it still
        // answers only with the app_no_finish toast.
        activity.findViewById(R.id.btn_wx).performClick();
        assertEquals(activity.getString(R.string.app_no_finish), toast());

        activity.findViewById(R.id.btn_mobile).performClick();
        assertEquals("请勾选同意用户协议及隐私政策", toast());
        // While the box is unchecked, the phone button only toasts and starts no screen.
        assertNull(nextStarted());

        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.btn_mobile).performClick();
        // Once the box is checked, the same button starts LoginMobileActivity. nextStarted
        // consumes that intent.
        assertEquals(LoginMobileActivity.class.getName(), nextStarted().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // ends ButterKnife's click debounce
    }

    @Test
    public void agreementLinksOpenWebPages() {
        CheckBox agreement = activity.findViewById(R.id.cb_agreement);
        // Collects every clickable span over the checkbox's whole text. Link i is then paired with
        // pages[i]: first the user agreement, then the privacy policy.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] pages = {{activity.getString(R.string.user_agreement_text), "agree"},
                {activity.getString(R.string.policy_text), "privacy"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(agreement);
            // Feeds the intent fired by the link into a fresh WebViewActivity so its title and
            // loaded URL can be checked. Each loop pass consumes one intent.
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("http://image.appsite.example/policy/" + pages[i][1] + ".html",
                    shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }
}
