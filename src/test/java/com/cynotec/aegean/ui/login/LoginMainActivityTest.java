package com.cynotec.aegean.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** J3: the login screen's agreement rule, phone and WeChat buttons; J4: its links open the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginMainActivityTest {
    private LoginMainActivity activity;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void phoneLoginNeedsAgreementThenOpensOneKeyScreen() {
        activity.findViewById(R.id.btn_wx).performClick();
        assertEquals(activity.getString(R.string.app_no_finish), toast());

        activity.findViewById(R.id.btn_mobile).performClick();
        assertEquals("请勾选同意用户协议及隐私政策", toast());
        assertNull(nextStarted());

        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        activity.findViewById(R.id.btn_mobile).performClick();
        assertEquals(LoginMobileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenWebPages() {
        CheckBox agreement = activity.findViewById(R.id.cb_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {activity.getString(R.string.user_agreement_text), activity.getString(R.string.policy_text)};
        String[] pages = {"agree.html", "privacy.html"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(agreement);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
            assertEquals("http://image.appsite.example/policy/" + pages[i], url);
        }
    }
}
