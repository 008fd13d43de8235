/*
 * Opens OtherUserActivity on accounts built through ApiStubServer and checks what it shows and
 * sends. makeOwner registers an owner with profile info, a location and one post. selfInfo stores
 * a viewer's login and self info in Constants, and open waits until both the info line and the
 * post list are filled. setUp registers the test on EventBus to capture RemoveUserEvent and
 * RemoveDynamicEvent; tearDown unregisters it and zeroes the shared LBSLocationType location.
 */
package com.cynotec.aegean.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.event.RemoveDynamicEvent;
import com.cynotec.aegean.event.RemoveUserEvent;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.UserInfoResponseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Another user's profile (info, labels, distance, posts, chat, "催"), its post and user actions, one's own page. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserActivityTest {
    /**
     * Whole years since the birthday TestEnv.login registers, worked out at run time so that the
     * age assertions keep holding as time passes.
     */
    private static final int AGE = Period.between(LocalDate.of(1995, 1, 1), LocalDate.now()).getYears();
    /**
     * Events received by the two onEvent subscribers, in the order they arrive.
     */
    private final List<Object> events = new ArrayList<>();
    private LoginSmsResponseEntity owner;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        // Registering this instance is what lets the onEvent methods receive the screen's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // LBSLocationType is a single shared instance, so a location one test sets would otherwise
        // carry over into the next.
        LBSLocationType.getInstance().setLongitude(0);
        LBSLocationType.getInstance().setLatitude(0);
    }

    @Subscribe
    public void onEvent(RemoveUserEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEvent(RemoveDynamicEvent event) {
        events.add(event);
    }

    /** The profile's owner, registered through the API with a profile, a location and one post. */
    private void makeOwner(String profession) {
        owner = TestEnv.login(true);
        FormBody.Builder info = new FormBody.Builder().add("nickName", "小美").add("selfDescribe", "爱爬山")
                .add("selfLabel", "阳光,开朗").add("favoriteLabel", "旅行").add("residentCity", "上海");
        // A null profession leaves the field out, and the info line then omits it.
        if (profession != null) {
            info.add("profession", profession);
        }
        call(owner, "user/completeInfo", info.build());
        // The owner sits at longitude 121.5, latitude 31.2. The first test puts the viewer at
        // 31.3, 0.1 degree of latitude further north, about 11.1 km away, which matches the 11.\d
        // Km pattern.
        call(owner, "user/reportLocation", new FormBody.Builder().add("longitude", "121.5").add("latitude", "31.2").build());
        publish();
    }

    private void publish() {
        // Publishes a JSON body that holds only content, with no topic or images.
        call(owner, "user/publishDynamic", RequestBody.create(MediaType.parse("application/json"), "{\"content\":\"你好\"}"));
    }

    private static com.google.gson.JsonElement call(LoginSmsResponseEntity login, String path, RequestBody body) {
        // Each helper call goes through TestEnv.post, which fails the test on any code other than
        // 200, and returns only the data member.
        return TestEnv.post("dating-app-user/" + path, login.getAccessToken(), body).get("data");
    }

    /** Logs the account in with its self info, as the start-up chain leaves it. */
    private static LoginSmsResponseEntity selfInfo(LoginSmsResponseEntity login) {
        Constants.setLoginResponse(login);
        Constants.setUserInfoDta(new Gson().fromJson(call(login, "user/getSelfInfo", new FormBody.Builder().build()),
                UserInfoResponseEntity.class));
        return login;
    }

    private static OtherUserActivity open(String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherUserActivity.class).putExtra(SpKey.ACCOUNT, account);
        OtherUserActivity activity = Robolectric.buildActivity(OtherUserActivity.class, intent).setup().get();
        RecyclerView posts = activity.findViewById(R.id.rv_user_dynamic);
        // Both the info text and at least one post row are awaited, because the two fill in
        // separately.
        TestEnv.await(() -> text(activity, R.id.tv_info).length() > 0 && posts.getAdapter().getItemCount() > 0);
        // One more idle runs work posted after the last adapter change, before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(OtherUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(OtherUserActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The title bar's report icon (the post rows hold icons of the same id). */
    private static View menu(OtherUserActivity activity) {
        // Starting from the parent of iv_back keeps the search inside the title bar.
        return ((View) activity.findViewById(R.id.iv_back).getParent()).findViewById(R.id.iv_report);
    }

    private static View rowView(OtherUserActivity activity, int id) {
        RecyclerView posts = activity.findViewById(R.id.rv_user_dynamic);
        return posts.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /** Taps the entry of the quick-action popup that was shown last. */
    private static void pick(String entry) {
        // The quick-action popup is added through the WindowManager, so the last view it holds is
        // searched for the entry's text.
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        // The walk climbs from the matched text to the nearest ancestor with a click listener, and
        // that ancestor takes the tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    @Test
    public void showsAnotherUsersProfileAndRecordsTheView() {
        makeOwner("设计师");
        // The viewer logs in last, so Constants holds the viewer's login while the page is open.
        LoginSmsResponseEntity viewer = selfInfo(TestEnv.login(true));
        LBSLocationType.getInstance().setLongitude(121.5);
        LBSLocationType.getInstance().setLatitude(31.3);
        OtherUserActivity activity = open(owner.getAccount());

        assertEquals("小美", text(activity, R.id.tv_nickname));
        // The info line joins age, sign and profession with "/"; a 1 January birthday falls under
        // 摩羯座.
        assertEquals(AGE + "岁/摩羯座/设计师", text(activity, R.id.tv_info));
        assertEquals("爱爬山", text(activity, R.id.tv_signature));
        // The two self labels 阳光 and 开朗 fill rv_tag, and the single favorite label 旅行 fills
        // rv_user_like.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_tag)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_user_like)).getAdapter().getItemCount());
        assertTrue(text(activity, R.id.tv_postion).matches("距离你11\\.\\dKm"));
        // On another user's page the chat bar, the 催 button and the title bar's menu are all
        // visible.
        assertTrue(shown(activity, R.id.ll_bottom) && shown(activity, R.id.tv_cc) && menu(activity).isShown());

        // the owner's "who viewed me" now lists the viewer
        JsonArray watchers = call(owner, "user/listWatchMe", new FormBody.Builder().build()).getAsJsonArray();
        assertEquals(viewer.getAccount(), watchers.get(0).getAsJsonObject().get("account").getAsString());

        activity.findViewById(R.id.tv_cc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // utilcode's toast carries its text in its own view
        assertEquals("已经催过了！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText());

        activity.findViewById(R.id.ll_bottom).performClick();
        Intent[] chat = new Intent[1];
        // shadowOf(activity) reads the intents this activity started, and the wait repeats until
        // one is queued.
        TestEnv.await(() -> (chat[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(NimP2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void withoutOwnLocationShowsTheirCityAndLikesOnceAndBlocksTheirPost() {
        makeOwner(null);
        selfInfo(TestEnv.login(true));
        OtherUserActivity activity = open(owner.getAccount());
        // The viewer has no location of their own, since tearDown zeroed it and nothing sets it
        // here, so the position shows the owner's resident city.
        assertEquals("上海", text(activity, R.id.tv_postion));

        ShowDynamicDto post = ((DynamicAdapter) ((RecyclerView) activity.findViewById(R.id.rv_user_dynamic)).getAdapter()).getItem(0);
        rowView(activity, R.id.tv_like_dynamic).performClick();
        // The like updates the adapter's own item: isLike turns true and the count goes from 0 to
        // 1.
        TestEnv.await(() -> post.isLike() && post.getLikeNum() == 1);
        // Idling for 100 ms lets delayed UI work run before the selected state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(rowView(activity, R.id.tv_like_dynamic).isSelected());
        // a liked post sends nothing on a second tap
        int calls = TestEnv.server().calls().size();
        rowView(activity, R.id.tv_like_dynamic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(calls, TestEnv.server().calls().size());

        rowView(activity, R.id.iv_report).performClick();
        pick("屏蔽");
        RecyclerView posts = activity.findViewById(R.id.rv_user_dynamic);
        // Blocking the post removes it from the list and posts a RemoveDynamicEvent, the first
        // event captured.
        TestEnv.await(() -> posts.getAdapter().getItemCount() == 0);
        assertTrue(events.get(0) instanceof RemoveDynamicEvent);
    }

    @Test
    public void pagesTheirPostsAndRefreshStartsOver() {
        makeOwner(null);
        // makeOwner already made one post, so the owner ends with pageSize + 1 posts, of which the
        // first page holds pageSize.
        for (int i = 0; i < Constants.pageSize; i++) {
            publish();
        }
        selfInfo(TestEnv.login(true));
        OtherUserActivity activity = open(owner.getAccount());
        RecyclerView posts = activity.findViewById(R.id.rv_user_dynamic);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_otheruser);
        assertEquals(Constants.pageSize, posts.getAdapter().getItemCount());

        // no footer is set up, so the layout's load more and refresh callbacks are called as it would
        activity.onLoadMore(refresh);
        TestEnv.await(() -> posts.getAdapter().getItemCount() == Constants.pageSize + 1);
        // a short page was the last one: load more is off
        assertFalse(refresh.autoLoadMore());

        // A refresh reloads from the first page, dropping the extra row and returning to pageSize.
        activity.onRefresh(refresh);
        TestEnv.await(() -> posts.getAdapter().getItemCount() == Constants.pageSize);
    }

    @Test
    public void ownPageHidesChatBarAndInfoLeavesOutMissingProfession() {
        makeOwner(null);
        // The owner views their own page, because selfInfo stores the owner's login before open
        // runs.
        OtherUserActivity activity = open(selfInfo(owner).getAccount());

        // Without a profession the info line ends after the sign, with no trailing "/".
        assertEquals(AGE + "岁/摩羯座", text(activity, R.id.tv_info));
        // On one's own page the chat bar, the 催 button and the menu are all hidden.
        assertTrue(!shown(activity, R.id.ll_bottom) && !shown(activity, R.id.tv_cc) && !menu(activity).isShown());
    }

    @Test
    public void blockingTheUserPostsRemoveUserEventAndCloses() {
        makeOwner(null);
        LoginSmsResponseEntity viewer = selfInfo(TestEnv.login(true));
        OtherUserActivity activity = open(owner.getAccount());

        menu(activity).performClick();
        pick("屏蔽");
        // the success tip stays 1.5 s, then the event is posted and the page closes
        TestEnv.await(() -> {
            // Idling 100 ms on each pass moves the looper's clock forward until it passes the 1.5
            // s delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });
        // The RemoveUserEvent carries the blocked owner's account.
        assertEquals(owner.getAccount(), ((RemoveUserEvent) events.get(0)).getAccount());
        // the blocked user's posts leave the viewer's feed
        assertEquals(0, call(viewer, "user/listDynamic",
                new FormBody.Builder().add("queryAccount", owner.getAccount()).build()).getAsJsonArray().size());
    }
}
