/*
 * Runs LoginUtil.getSelfInfo against ApiStubServer with a failure injected on a given path, then
 * checks where each case ends. A 3004 code logs out to LoginMainActivity, and an expired token is
 * refreshed before the call is repeated. Code 1000 is retried, an error without a message yields
 * network_error, and a 4xxx code opens the server's popup.
 */
package com.cynotec.aegean.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.ui.login.LoginInputMobileActivity;
import com.cynotec.aegean.ui.login.LoginMainActivity;
import com.cynotec.aegean.ui.main.MainActivity;
import com.cynotec.aegean.util.LoginUtil;
import com.cynotec.service.base.BaseResponseEntity;

import java.io.IOException;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStubServer;

/** Session and server errors met by any request (here getSelfInfo of the start-up chain). */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    private static final String SELF = "dating-app-user/user/getSelfInfo";
    private ApiStubServer server;
    private Activity activity;

    @Before
    public void setUp() {
        // Clears any earlier login, then registers a fresh account so that getSelfInfo has a valid
        // token; the activity is the context handed to LoginUtil and BaseObserver.
        server = TestEnv.loggedOut();
        TestEnv.login(true);
        activity = Robolectric.buildActivity(LoginInputMobileActivity.class).setup().get();
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts getSelfInfo and runs the main looper until an activity start is recorded, then
     * returns that activity's class name; await fails after 30 seconds if nothing starts.
     */
    private String selfInfoLeadsTo() {
        LoginUtil.getInstance(activity).getSelfInfo();
        Intent[] next = new Intent[1];
        // The one-element array keeps the Intent the lambda pulls from the queue, because a lambda
        // cannot assign a local and getNextStartedActivity removes the Intent it returns.
        TestEnv.await(() -> (next[0] = nextStarted()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void sessionEndLogsOut() {
        // The next getSelfInfo call answers 3004, and the expected end is LoginMainActivity with
        // the stored login cleared.
        server.failNext(SELF, 3004, "登录已过期");
        assertEquals(LoginMainActivity.class.getName(), selfInfoLeadsTo());
        assertNull(Constants.getLoginResponse());

        // a stale token whose refresh is refused: the 401 reaches the app
        server.expireAccessToken(TestEnv.login(true).getAccount());
        server.failNext("dating-auth/app/auth/refresh", 3004, "登录已过期");
        assertEquals(LoginMainActivity.class.getName(), selfInfoLeadsTo());
        assertNull(Constants.getLoginResponse());
    }

    @Test
    public void staleTokenIsRefreshedAndCode1000Retried() {
        String stale = Constants.getLoginResponse().getAccessToken();
        server.expireAccessToken(Constants.getLoginResponse().getAccount());
        // Taking the call count first lets the assertion look only at the calls this getSelfInfo
        // makes.
        int start = server.calls().size();
        assertEquals(MainActivity.class.getName(), selfInfoLeadsTo());
        assertNotEquals(stale, Constants.getLoginResponse().getAccessToken());
        // The expected order is getSelfInfo rejected for the expired token, then one refresh, then
        // getSelfInfo again with the new token.
        assertEquals(List.of(SELF, "dating-auth/app/auth/refresh", SELF), server.calls().subList(start, start + 3));

        // Code 1000 leads to the same request being sent again: the log then shows two getSelfInfo
        // calls, and the chain still reaches MainActivity.
        server.failNext(SELF, 1000, "服务繁忙");
        start = server.calls().size();
        assertEquals(MainActivity.class.getName(), selfInfoLeadsTo());
        assertEquals(List.of(SELF, SELF), server.calls().subList(start, server.calls().size()));
        // this build is no debug build: no token reaches the device log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Every captured log line is checked against the current token, which after the
            // refresh is the new one.
            assertFalse(item.msg.contains(Constants.getLoginResponse().getAccessToken()));
        }
    }

    @Test
    public void failureWithoutMessageReachesCaller() {
        String[] failure = new String[1];
        // onError is called directly with a bare IOException, whose message is null, so the
        // observer has to supply the network_error text itself.
        new BaseObserver<String>(activity, false) {
            @Override
            protected void onSuccess(BaseResponseEntity<String> entity) {
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                failure[0] = errorMsg;
            }
        }.onError(new IOException());
        assertEquals(activity.getString(R.string.network_error), failure[0]);
    }

    @Test
    public void code4xxxShowsServerPopup() {
        server.failNext(SELF, 4003, "内容违规");
        LoginUtil.getInstance(activity).getSelfInfo();
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("内容违规", ((TextView) popup.findViewById(R.id.tv_second_confirmation_title)).getText().toString());
        assertEquals("去修改", ((TextView) popup.findViewById(R.id.tv_second_confirmation_ok)).getText().toString());

        // its pageCode is not B0000 (go on), so the request ends as failed: the caller shows its message
        popup.findViewById(R.id.tv_second_confirmation_ok).performClick();
        assertFalse(popup.isShowing());
        TestEnv.await(() -> ShadowToast.getLatestToast() != null);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.network_error), toast.getText().toString());
        // No activity starts: the 4xxx code neither logs out nor moves on to MainActivity.
        assertNull(nextStarted());
    }
}
