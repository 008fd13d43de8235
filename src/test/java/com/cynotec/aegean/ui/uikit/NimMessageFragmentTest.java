/*
 * Tests the one-to-one chat screen against InProcessIm and the server that TestEnv sets up. Each
 * test logs in two users, makes the second one the IM account, and uses a bare FragmentActivity to
 * launch the chat through ChatHelper or NimP2pIntentBuilder. The other user's profile is posted
 * through completeInfo before opening, because the header and the title read it. The started
 * NimP2PMessageActivity is then built from the recorded intent. The tests check the header fields,
 * sending that waits on chatCheck, receiving with read receipts, gifts, the gift popup on entry,
 * refusal popups and the camera permission request.
 */
package com.cynotec.aegean.ui.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.aegean.util.ChatHelper;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.cynotec.service.dto.enums.UserCategoryEnum;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.InProcessIm;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

/** ChatHelper opens the chat with a user; its header, sending (chatCheck, then the IM), receiving, gifts. */
@RunWith(RobolectricTestRunner.class)
public class NimMessageFragmentTest {
    /**
     * The user being chatted with; its account is the chat target, and its token posts that user's
     * profile and the block.
     */
    private LoginSmsResponseEntity other;
    /**
     * The own user, whose account is set as the IM account in every test.
     */
    private LoginSmsResponseEntity me;
    /**
     * A plain activity, used only as the Context the chat is launched from.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        // Clears InProcessIm's messages and receipts, so that counts such as size() == 1 start
        // from zero in each test.
        InProcessIm.get().reset();
        other = TestEnv.login(true);
        me = TestEnv.login(true);
        // the home tab logs the IM in once the main screen shows
        NimUIKit.setAccount(me.getAccount());
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Checks that the intent targets the chat screen, builds it, and waits until the title shows
     * the other user's nickname, which arrives asynchronously.
     */
    private NimP2PMessageActivity chat(Intent intent) {
        assertEquals(NimP2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        TestEnv.await(() -> "小红".contentEquals(chat.getTitle()));
        return chat;
    }

    /**
     * Posts the other user's profile: the given fields plus the nickname that every chat title is
     * checked against; an empty builder sets only the name.
     */
    private void profile(FormBody.Builder form) {
        TestEnv.post("dating-app-user/user/completeInfo", other.getAccessToken(), form.add("nickName", "小红").build());
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<IMMessage, ?> messages(NimP2PMessageActivity chat) {
        return (BaseQuickAdapter<IMMessage, ?>) ((RecyclerView) chat.findViewById(R.id.messageListView)).getAdapter();
    }

    /**
     * Reads a TextView from the list header, where the other user's summary is shown.
     */
    private static String header(NimP2PMessageActivity chat, int id) {
        return ((TextView) messages(chat).getHeaderLayout().findViewById(id)).getText().toString();
    }

    /** Waits for the server's error popup (getSkipPop) shown after the dialog given, and returns it. */
    private static Dialog serverPopup(Dialog before) {
        // Polls until the latest dialog differs from before, is showing and has the confirmation
        // content view, so an older or unrelated dialog is never taken.
        Dialog[] pop = new Dialog[1];
        TestEnv.await(() -> (pop[0] = ShadowDialog.getLatestDialog()) != before && pop[0].isShowing()
                && pop[0].findViewById(R.id.tv_second_confirmation_content) != null);
        return pop[0];
    }

    @Test
    public void chatShowsHeaderSendsReceivesAndSendsGifts() {
        // No sex is given here, and the header shows weight, height and city;
        // headerShowsIncomeForMen shows income instead once sex is MALE.
        profile(new FormBody.Builder().add("weight", "50").add("height", "165").add("residentCity", "上海"));
        ChatHelper.startChatActivity(host, UserCategoryEnum.NORMAL, other.getAccount());
        Intent[] started = new Intent[1];
        TestEnv.await(() -> (started[0] = nextStarted()) != null);
        NimP2PMessageActivity chat = chat(started[0]);
        // Opening through ChatHelper has called chatInit before the chat screen started.
        assertTrue(TestEnv.server().calls().contains("dating-im/im/user/chatInit"));

        // header: a woman's weight, height, city; not video-verified; a tap opens the profile
        BaseQuickAdapter<IMMessage, ?> list = messages(chat);
        assertEquals("50kg", header(chat, R.id.tv_act_nim_p2p_info));
        assertEquals("165cm", header(chat, R.id.tv_act_nim_p2p_constellation));
        assertEquals("上海", header(chat, R.id.tv_act_nim_p2p_city));
        LinearLayout head = list.getHeaderLayout();
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_act_nim_p2p_real_auth_container).getVisibility());
        assertTrue(header(chat, R.id.tv_act_nim_p2p_real_auth_desc).length() > 0);
        head.findViewById(R.id.ctl_act_nim_p2p_top_container).performClick();
        Intent profile = nextStarted();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.getAccount(), profile.getStringExtra(SpKey.ACCOUNT));
        // The quick-action bar that holds the gift action used below is visible.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.quickAction).getVisibility());

        // a typed text goes out after chatCheck: into the IM store and the list, and the field empties
        EditText edit = chat.findViewById(R.id.editTextMessage);
        edit.setText("你好呀");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // Sending waits on the chatCheck reply, so the test polls InProcessIm instead of checking
        // right after the click.
        TestEnv.await(() -> InProcessIm.get().messages(other.getAccount()).size() == 1);
        assertEquals("你好呀", InProcessIm.get().messages(other.getAccount()).get(0).getContent());
        assertEquals("你好呀", list.getData().get(0).getContent());
        assertEquals("", edit.getText().toString());

        // a received message is listed and receipted; it also marks my earlier message read
        IMMessage in = InProcessIm.get().receiveText(other.getAccount(), "你也好");
        TestEnv.await(() -> list.getData().size() == 2);
        assertEquals("你也好", list.getData().get(1).getContent());
        // The receipt sent for this chat carries the received message's time.
        assertEquals(in.getTime(), InProcessIm.get().receiptSentTime(other.getAccount()));
        assertEquals(MsgStatusEnum.read, list.getData().get(0).getStatus());

        // the gift action (third quick action) lists listGiftPack; sending one goes through the chat
        chat.findViewById(R.id.action3).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView gifts = pop.findViewById(R.id.rv_im_gift_list);
        // The gift list fills asynchronously from listGiftPack; the server's data gives two
        // entries.
        TestEnv.await(() -> gifts.getAdapter().getItemCount() == 2);
        BaseQuickAdapter<?, ?> giftAdapter = (BaseQuickAdapter<?, ?>) gifts.getAdapter();
        // Calls the item click listener directly to select the first gift, as a tap on row 0
        // would.
        giftAdapter.getOnItemClickListener().onItemClick(giftAdapter, gifts, 0);
        pop.findViewById(R.id.btn_im_gift_send).performClick();
        TestEnv.await(() -> InProcessIm.get().messages(other.getAccount()).size() == 3);
        // The gift goes out as the third IM message, its content made of the gift tag and the
        // gift's name.
        assertEquals("[礼物]玫瑰", InProcessIm.get().messages(other.getAccount()).get(2).getContent());
        // The sent text, the received text and the gift make three list items.
        assertEquals(3, list.getData().size());
    }

    @Test
    public void giftPopsOnEntryOnlyOtherChatsStayUnreadAndVerifyAsksPermissions() {
        profile(new FormBody.Builder());
        // A message to a third account, sent before the chat opens, gives a conversation outside
        // this chat to check read status on.
        IMMessage toThird = new IMMessage("third", SessionTypeEnum.P2P, MsgTypeEnum.text);
        toThird.setContent("在吗");
        InProcessIm.get().sendMessage(toThird, false);
        new NimP2pIntentBuilder(host, other.getAccount()).startActivity();
        // The gift_pop_immediately extra makes the chat open the gift popup as soon as it starts.
        Intent intent = nextStarted().putExtra("gift_pop_immediately", true);
        ActivityController<NimP2PMessageActivity> controller = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup();
        NimP2PMessageActivity chat = controller.get();
        TestEnv.await(() -> "小红".contentEquals(chat.getTitle()));
        // Counts the dialogs after entry; a pause and a resume must not show the gift popup a
        // second time.
        int shown = ShadowDialog.getShownDialogs().size();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.rv_im_gift_list) != null);
        controller.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // a message in another chat doesn't mark my message there read
        InProcessIm.get().receiveText("third", "在");
        TestEnv.await(() -> true);
        // The third-party message stays success, not read, because only the open chat's messages
        // are marked read.
        assertEquals(MsgStatusEnum.success, InProcessIm.get().messages("third").get(0).getStatus());

        // The verify permission request is called directly on the chat's NimMessageFragment, found
        // among its fragments.
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof NimMessageFragment) ((NimMessageFragment) f).requestPermissionsForVerify();
        }
        // Only CAMERA is checked for among the requested permissions; others may be requested with
        // it.
        assertTrue(Arrays.asList(shadowOf(chat).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void refusedChatOpensNothingAndSendsNothing() {
        // The other user blocks the own account first, so chatInit is refused before any chat can
        // open.
        TestEnv.post("dating-app-user/user/blockUser", other.getAccessToken(),
                new FormBody.Builder().add("blockAccount", me.getAccount()).build());
        // chatInit refused (4004): its server popup instead of the chat
        ChatHelper.startChatActivity(host, UserCategoryEnum.NORMAL, other.getAccount());
        // No dialog is shown yet, so null as the earlier dialog matches the first server popup.
        Dialog pop = serverPopup(null);
        assertEquals("对方已拒绝接收你的消息",
                ((TextView) pop.findViewById(R.id.tv_second_confirmation_content)).getText().toString());
        // Confirming the refusal popup starts nothing, as the empty intent queue shows.
        pop.findViewById(R.id.tv_second_confirmation_ok).performClick();
        assertNull(nextStarted());

        // in an open chat, chatCheck refused: nothing is listed or sent, the text stays
        profile(new FormBody.Builder());
        // The chat opens through NimP2pIntentBuilder rather than ChatHelper, so the block is met
        // only at chatCheck when sending.
        new NimP2pIntentBuilder(host, other.getAccount()).startActivity();
        NimP2PMessageActivity chat = chat(nextStarted());
        EditText edit = chat.findViewById(R.id.editTextMessage);
        edit.setText("还在吗");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // This must be a new popup, not the chatInit popup confirmed above.
        serverPopup(pop).findViewById(R.id.tv_second_confirmation_ok).performClick();
        TestEnv.await(() -> true);
        assertTrue(InProcessIm.get().messages(other.getAccount()).isEmpty());
        assertTrue(messages(chat).getData().isEmpty());
        // The typed text stays in the field, so a refused send loses nothing.
        assertEquals("还在吗", edit.getText().toString());
    }

    @Test
    public void headerShowsIncomeForMen() {
        // With sex MALE the info line shows income with its monthly-income prefix instead of the
        // weight that is also given.
        profile(new FormBody.Builder().add("sex", "MALE").add("income", "1万以上").add("weight", "70"));
        new NimP2pIntentBuilder(host, other.getAccount()).startActivity();
        NimP2PMessageActivity chat = chat(nextStarted());
        assertEquals("月收入1万以上", header(chat, R.id.tv_act_nim_p2p_info));
    }
}
