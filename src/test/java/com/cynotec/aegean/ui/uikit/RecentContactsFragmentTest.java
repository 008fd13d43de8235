/*
 * Checks the messages tab. Two users with nicknames each send the own IM account a message through
 * InProcessIm, and then RecentContactsFragment is attached to a bare FragmentActivity. Its rows
 * must show nickname, last message and unread count, newest conversation first. A later message
 * moves its conversation to the top and raises its count, and tapping a row starts the chat for
 * that account.
 */
package com.cynotec.aegean.ui.uikit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InProcessIm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;

/** The messages tab lists the IM's conversations, newest first, and a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class RecentContactsFragmentTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        // Resets InProcessIm, so that conversations left by earlier tests do not appear in the
        // tab.
        InProcessIm.get().reset();
    }

    /**
     * Logs in a new user and posts its nickname, which the tab shows as the row name.
     */
    private static LoginSmsResponseEntity user(String nickName) {
        LoginSmsResponseEntity user = TestEnv.login(true);
        TestEnv.post("dating-app-user/user/completeInfo", user.getAccessToken(),
                new FormBody.Builder().add("nickName", nickName).build());
        return user;
    }

    /**
     * Reads a text from the row at the given adapter position, or null while that row is not laid
     * out yet, so that callers can poll on it.
     */
    private static String row(RecyclerView rv, int position, int id) {
        View row = rv.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tabListsConversationsNewestFirstAndOpensChat() {
        LoginSmsResponseEntity hong = user("小红");
        LoginSmsResponseEntity lan = user("小兰");
        // The own user is logged in after the two senders and set as the IM account that receives
        // their messages.
        LoginSmsResponseEntity me = TestEnv.login(true);
        NimUIKit.setAccount(me.getAccount());
        InProcessIm.get().receiveText(hong.getAccount(), "早");
        // This later message makes the second user's conversation the newest, so it is row 0.
        InProcessIm.get().receiveText(lan.getAccount(), "在吗");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentContactsFragment tab = new RecentContactsFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rv = tab.getView().findViewById(R.id.rv_im_recent);
        TestEnv.await(() -> "小兰".equals(row(rv, 0, R.id.tv_im_recent_name))
                && "小红".equals(row(rv, 1, R.id.tv_im_recent_name)));
        assertEquals("在吗", row(rv, 0, R.id.tv_im_recent_content));
        // One received message, none read, gives an unread count of 1.
        assertEquals("1", row(rv, 0, R.id.tv_im_recent_unread));

        // a new message moves its conversation to the top
        InProcessIm.get().receiveText(hong.getAccount(), "你好");
        TestEnv.await(() -> "你好".equals(row(rv, 0, R.id.tv_im_recent_content)));
        assertEquals("小红", row(rv, 0, R.id.tv_im_recent_name));
        // A second message from the first user raises its count from 1 to 2 and moves it to row 0.
        assertEquals("2", row(rv, 0, R.id.tv_im_recent_unread));

        rv.getLayoutManager().findViewByPosition(0).performClick();
        Intent[] started = new Intent[1];
        TestEnv.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NimP2PMessageActivity.class.getName(), started[0].getComponent().getClassName());
        // The chat intent carries the tapped conversation's account.
        assertEquals(hong.getAccount(), started[0].getStringExtra(NimP2PMessageActivity.EXTRA_ACCOUNT));
    }
}
