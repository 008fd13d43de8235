/*
 * Tests how POP_ATTACH custom notifications from InProcessIm become popups. Each test sets a fixed
 * own location, registers match accounts and the own IM account, and starts a plain Activity for
 * the popups to show on. push builds the notification JSON: its msgContent holds the popup JSON as
 * a string, and that popup's paramJson holds the parameters as a string. The tests check several
 * popCodes' contents, that a repeated attachId is ignored, that the chat button sends greetings or
 * opens the chat, that unknown types and codes show nothing, and that showTime closes the popup.
 */
package com.cynotec.aegean.ui.uikit.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.popup.BaseCustomNotificationPop;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.service.dto.LBSLocationType;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InProcessIm;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An IM custom notification of type POP_ATTACH shows the popup its popCode names, on the top activity. */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationObserverTest {

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        // The own location; users from user() sit at the same longitude and 0.09 degree further
        // north, which the popups show as 10.0km.
        LBSLocationType.getInstance().setLongitude(116.40);
        LBSLocationType.getInstance().setLatitude(39.90);
    }

    @After
    public void tearDown() {
        // Clearing the IM after each test keeps the sent-message lists empty for the next test.
        InProcessIm.get().reset();
    }

    /** Registered accounts to match with (made first), then the own login, kept as the main screen does. */
    private static String[] accounts(int matches) {
        // With matches 0 no match account is made, but the own IM account is still set and the
        // activity is still started.
        String[] a = new String[matches];
        for (int i = 0; i < matches; i++) a[i] = TestEnv.login(true).getAccount();
        NimUIKit.setAccount(TestEnv.login(true).getAccount());
        // The started Activity gives the popups a top activity to show on.
        Robolectric.buildActivity(Activity.class).setup();
        return a;
    }

    /**
     * Builds one matchUser entry; labels is a comma-separated string or null, and the greeting and
     * code come from the nickname: 小美 gives 你好，小美 and code-小美.
     */
    private static JsonObject user(String account, String nickName, String labels) {
        JsonObject u = new JsonObject();
        u.addProperty("account", account);
        u.addProperty("nickName", nickName);
        u.addProperty("age", 25);
        JsonArray location = new JsonArray();
        location.add(116.40);
        location.add(39.99);
        u.add("location", location);
        u.addProperty("userCategory", "NORMAL");
        u.addProperty("labels", labels);
        u.addProperty("accostContent", "你好，" + nickName);
        u.addProperty("accostCode", "code-" + nickName);
        return u;
    }

    /** Delivers a POP_ATTACH notification through the IM stand-in; returns its attachId. */
    private static String push(String attachId, String popCode, JsonObject param, Long showTime) {
        // paramJson and msgContent are added as strings, so the JSON is nested as text twice; a
        // null showTime is written as JSON null.
        JsonObject pop = new JsonObject();
        pop.addProperty("popCode", popCode);
        pop.addProperty("paramJson", param.toString());
        pop.addProperty("backgroundColor", "#FFFFFF");
        pop.addProperty("soundFile", "pop_sound");
        pop.addProperty("showTime", showTime);
        JsonObject msg = new JsonObject();
        msg.addProperty("attachType", "POP_ATTACH");
        msg.addProperty("attachId", attachId);
        msg.addProperty("msgContent", pop.toString());
        InProcessIm.get().receiveCustomNotification("system", msg.toString());
        return attachId;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void flashChatPopAShowsOncePerAttachIdAndSendsGreeting() {
        String match = accounts(1)[0];
        JsonObject param = new JsonObject();
        JsonArray users = new JsonArray();
        users.add(user(match, "小美", "旅行,美食"));
        param.add("matchUser", users);
        param.addProperty("buttonText", "和她聊聊");
        String id = push(UUID.randomUUID().toString(), "flashChatPopA", param, null);

        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("小美", text(popup, R.id.tv_nickname));
        // Age 25, then the 0.09-degree gap, about 10 km, shown with one decimal.
        assertEquals("25岁/10.0km", text(popup, R.id.tv_info));
        assertEquals("旅行", text(popup, R.id.tv_label_1));
        assertEquals("美食", text(popup, R.id.tv_label_2));
        // Two labels fill the first two slots, and the third slot is hidden.
        assertEquals(View.GONE, popup.findViewById(R.id.tv_label_3).getVisibility());

        int shown = ShadowDialog.getShownDialogs().size();
        // The same attachId pushed again must not show a second popup.
        push(id, "flashChatPopA", param, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        popup.findViewById(R.id.btn_chat).performClick();
        TestEnv.await(() -> !popup.isShowing());
        List<IMMessage> sent = InProcessIm.get().messages(match);
        assertEquals(1, sent.size());
        assertEquals("你好，小美", sent.get(0).getContent());
        // The greeting carries the match's accostCode in its remote extension.
        assertEquals("code-小美", sent.get(0).getRemoteExtension().get("accostCode"));
        assertTrue(TestEnv.server().calls().contains("dating-im/im/user/chatInit"));
    }

    @Test
    public void flashChatPopDSendsToTickedUsersOnly() {
        String[] m = accounts(3);
        JsonObject param = new JsonObject();
        JsonArray users = new JsonArray();
        // five more rows of the second user, so that the strip scrolls
        for (int i = 0; i < 8; i++) users.add(user(m[i < 3 ? i : 1], "u" + i, null));
        param.add("matchUser", users);
        push(UUID.randomUUID().toString(), "flashChatPopD", param, null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // Idling the main looper lays out the strip; three rows fit at first.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = popup.findViewById(R.id.rv_match_user);
        assertEquals(3, rv.getChildCount());
        assertEquals("25岁/10.0km", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_info)).getText().toString());

        popup.findViewById(R.id.btn_chat).performClick();
        // With no user ticked, the chat button sends nothing and the popup stays open.
        assertTrue(popup.isShowing());
        // Ticks the row at adapter position 0.
        rv.getChildAt(0).performClick();
        // scrolling hands rows on to other users: each row shows its own user's tick
        for (int k = 0; k < 12; k++) {
            rv.scrollBy(50, 0);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // Each 50-pixel step rebinds recycled views; after each layout only the view at
                // position 0 may show a tick.
                assertEquals(rv.getChildAdapterPosition(row) == 0, ((CheckBox) row.findViewById(R.id.cb)).isChecked());
            }
        }
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling back first makes sure position 2 has a laid-out holder to tick.
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        popup.findViewById(R.id.btn_chat).performClick();
        TestEnv.await(() -> !popup.isShowing());
        // Sending is asynchronous; the wait covers m[0], and m[2] is then expected to hold its
        // greeting as well.
        TestEnv.await(() -> InProcessIm.get().messages(m[0]).size() == 1);
        assertEquals("code-u2", InProcessIm.get().messages(m[2]).get(0).getRemoteExtension().get("accostCode"));
        // m[1] fills six rows, but none of them was ticked, so nothing is sent to it.
        assertTrue(InProcessIm.get().messages(m[1]).isEmpty());
    }

    @Test
    public void flashChatPopJShowsAnOnlyLabel() {
        String match = accounts(1)[0];
        JsonObject param = new JsonObject();
        JsonArray users = new JsonArray();
        users.add(user(match, "小雅", "旅行"));
        param.add("matchUser", users);
        push(UUID.randomUUID().toString(), "flashChatPopJ", param, null);
        Dialog popup = ShadowDialog.getLatestDialog();
        // With a single label, this popCode puts it in the second slot and hides the third.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_label_2).getVisibility());
        assertEquals("旅行", text(popup, R.id.tv_label_2));
        assertEquals(View.GONE, popup.findViewById(R.id.tv_label_3).getVisibility());
    }

    @Test
    public void replyPopATakesReplyDtoAndOpensChat() {
        String match = accounts(1)[0];
        JsonObject param = new JsonObject();
        // replyPopA takes matchUser as one object, not as an array.
        param.add("matchUser", user(match, "小丽", null));
        param.addProperty("title", "小丽回复了你");
        param.addProperty("buttonText", "去回复");
        push(UUID.randomUUID().toString(), "replyPopA", param, null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("小丽回复了你", text(popup, R.id.tv_content));
        assertEquals("去回复", text(popup, R.id.btn_chat));

        popup.findViewById(R.id.btn_chat).performClick();
        // The popup closes on the click, and the start of the chat is then awaited.
        assertFalse(popup.isShowing());
        TestEnv.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(NimP2PMessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Opening the reply chat sends no greeting.
        assertTrue(InProcessIm.get().messages(match).isEmpty());
    }

    @Test
    public void unknownCodeShowsNothingAndPopupClosesAfterShowTime() {
        accounts(0);
        // a type this version doesn't know is skipped
        InProcessIm.get().receiveCustomNotification("system", "{\"attachType\":\"NEW_ATTACH\",\"attachId\":\"" + UUID.randomUUID() + "\"}");
        // Neither watchMePopA nor noSuchPop shows a dialog with an empty parameter object.
        push(UUID.randomUUID().toString(), "watchMePopA", new JsonObject(), null);
        push(UUID.randomUUID().toString(), "noSuchPop", new JsonObject(), null);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        JsonObject param = new JsonObject();
        param.addProperty("title", "余额不足");
        param.addProperty("buttonText", "知道了");
        push(UUID.randomUUID().toString(), "replyPopB", param, 3000L);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The replyPopB popup is the first dialog shown, so none of the pushes above showed one.
        assertSame(popup, ShadowDialog.getShownDialogs().get(0));
        assertEquals("余额不足", text(popup, R.id.tv_title));
        // The soundFile name resolves to a nonzero resource id.
        assertNotEquals(0, BaseCustomNotificationPop.getresourceId("pop_sound"));
        // showTime is 3000 ms: after 2000 ms the popup still shows, and after another 1500 ms,
        // 3500 ms in all, it has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(popup.isShowing());
    }
}
