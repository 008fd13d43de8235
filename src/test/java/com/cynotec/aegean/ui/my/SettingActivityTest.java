/*
 * Logs in, presses logout on SettingActivity, and waits for LoginMainActivity to start and the
 * stored login response to be cleared. It then replays getSelfInfo with the old access token
 * through a plain OkHttp client and expects code 401 in the JSON body.
 */
package com.cynotec.aegean.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Logging out ends the session on the server and locally, and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
    }

    @Test
    public void logoutInvalidatesTokenAndOpensLogin() throws java.io.IOException {
        LoginSmsResponseEntity me = TestEnv.login(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_logout).performClick();
        // A one-element array lets the await lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        TestEnv.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginMainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNull(Constants.getLoginResponse());

        // A separate OkHttpClient, not the app's Retrofit client, sends the old token exactly as
        // given in the dating-auth header, with an empty POST body.
        Request request = new Request.Builder().url(TestEnv.server().baseUrl() + "dating-app-user/user/getSelfInfo")
                .header("dating-auth", me.getAccessToken()).post(RequestBody.create(null, new byte[0])).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        assertEquals(401, JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt());
    }
}
