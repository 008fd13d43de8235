/*
 * Tests the feed fragment against real server replies. setUp logs in, publishes eleven posts
 * through the API client, logs in again and attaches DynamicFragment to a bare AppCompatActivity,
 * then waits until row 0 is bound. Tests act on rows through the RecyclerView's view holders and
 * read the adapter's data list. They check side effects in the server's recorded call paths, the
 * next started activity, the latest toast, popup window or dialog, and the "dating" preferences.
 * Posts come newest first, so the eleventh post published sits at index 0.
 */
package com.cynotec.aegean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.adapter.DynamicAdapter;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.event.RemoveDynamicEvent;
import com.cynotec.aegean.event.RemoveUserEvent;
import com.cynotec.aegean.gsy.GSYExoSubTitleVideoManager;
import com.cynotec.aegean.ui.dynamic.DynamicIssueActivity;
import com.cynotec.aegean.ui.dynamic.LabelDynamicActivity;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.service.dto.ShowDynamicDto;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The feed pages, refreshes, loads more, likes once, reports/blocks and opens the screens of a row. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    /**
     * The account that published every post in setUp. Tests use it to check the profile a row
     * opens and removal by user.
     */
    private String author;
    private DynamicFragment fragment;
    private RecyclerView list;
    /**
     * Shared by started() and the popup lookup. Each getNextStartedActivity call takes one intent
     * off its queue.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /** Publishes a post as the logged-in account through the app's API client. */
    public static void publish(String content, String tag, String images, String type) {
        // Arguments are placed between quotes without escaping, so they must contain no double
        // quote or backslash for the JSON to parse.
        String json = "{\"content\":\"" + content + "\",\"tags\":\"" + tag + "\",\"images\":\"" + images
                + "\",\"dynamicType\":\"" + type + "\"}";
        RetrofitHandler.getInstance().getAPIService()
                .publishDynamic(RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst();
    }

    /** The first view under root showing that text, or null. */
    public static View find(View root, String text) {
        // Searches depth-first: the root is checked before its children, children are visited in
        // order, and the loop stops at the first match. contentEquals accepts any CharSequence, so
        // styled text matches too.
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = find(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    /** Whether the latest toast shows this text (utilcode's ToastUtils sets it on the toast's own view). */
    public static boolean toasted(String text) {
        // Returns false when no toast has been shown yet.
        return ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), text) != null;
    }

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        // The account returned here becomes the author of all eleven posts below.
        author = TestEnv.login(true).getAccount();
        String picture = TestEnv.server().baseUrl() + "art/E57373.png";
        // Eleven posts are published. Only post 11 gets the tag, posts 10 and 11 get the picture
        // URL, and post 10 alone is VIDEO. Eleven is one more than a first page of ten, so load
        // more has exactly one post to add.
        for (int i = 1; i <= 11; i++) {
            publish("第" + i + "条", i == 11 ? "旅行" : "", i > 9 ? picture : "", i == 10 ? "VIDEO" : "IMAGETXT");
        }
        TestEnv.login(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = DynamicFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.rv_dynamic);
        // Rows bind only after the first page arrives, so setUp blocks until row 0 exists.
        TestEnv.await(() -> row(0) != null);
    }

    private View row(int position) {
        // Returns null for a position that is not laid out, which the wait in setUp relies on.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private List<ShowDynamicDto> shown() {
        return ((DynamicAdapter) list.getAdapter()).getData();
    }

    private Intent started(Class<?> screen) {
        Intent next = app.getNextStartedActivity();
        // If nothing was started, next is null and this line throws NullPointerException rather
        // than an assertion message.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private int calls(String path) {
        // Counts exact matches of the path among the server's recorded calls. Tests take a count
        // before acting and compare afterwards, so earlier calls do not matter.
        return Collections.frequency(TestEnv.server().calls(), path);
    }

    @Test
    public void feedShowsNewestFirstRefreshReplacesAndLoadMoreAppends() {
        View first = row(0);
        // Row 0 is post 11, the newest: it shows its tag, zero likes and the report icon.
        assertNotNull(find(first, "第11条"));
        assertNotNull(find(first.findViewById(R.id.tv_lable), "旅行"));
        assertNotNull(find(first.findViewById(R.id.tv_like_dynamic), "0"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_report).getVisibility());
        // the video row: once the list rests with its player in the middle band, it plays
        list.smoothScrollToPosition(1);
        // Three seconds of looper time let the smooth scroll settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A video row hides the image grid.
        assertEquals(View.GONE, row(1).findViewById(R.id.rv_img).getVisibility());
        assertEquals(1, GSYExoSubTitleVideoManager.instance().getPlayPosition());
        assertEquals(10, shown().size());

        // Load more appends the second page, which holds only the oldest post, at index 10.
        fragment.onLoadMore(null);
        TestEnv.await(() -> shown().size() > 10);
        assertEquals("第11条", shown().get(0).getContent());
        assertEquals("第1条", shown().get(10).getContent());
        // Refresh replaces the list with the first page, bringing it back to ten.
        fragment.onRefresh(null);
        TestEnv.await(() -> shown().size() == 10);
        assertEquals("第11条", shown().get(0).getContent());

        // a failed page leaves the list as it was and says why
        TestEnv.server().failNext("dating-app-user/user/listDynamic", 400, "加载失败");
        fragment.onLoadMore(null);
        TestEnv.await(() -> toasted("加载失败"));
        assertEquals(10, shown().size());
        // the next load more asks for the failed page again
        fragment.onLoadMore(null);
        TestEnv.await(() -> shown().size() > 10);
        assertEquals("第1条", shown().get(10).getContent());
    }

    @Test
    public void likeIsSentOnceAndABlockedPostLeaves() {
        // The count is taken before liking, so only calls made by this test are compared.
        int likes = calls("dating-app-user/user/praiseUser");
        row(0).findViewById(R.id.tv_like_dynamic).performClick();
        // Waits for the post's like flag to be set. Row 0 then shows selected with a count of 1,
        // and the post id has been added to the LIKE_DYNAMIC preference.
        TestEnv.await(() -> shown().get(0).isLike());
        TextView like = row(0).findViewById(R.id.tv_like_dynamic);
        assertTrue(like.isSelected());
        assertEquals("1", like.getText().toString());
        assertTrue(SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC).contains(shown().get(0).getDynamicId()));
        // A second click on an already liked post sends no request, so the count stays at one more
        // than before.
        like.performClick();
        TestEnv.await(() -> true);
        assertEquals(likes + 1, calls("dating-app-user/user/praiseUser"));

        String blocked = shown().get(0).getDynamicId();
        row(0).findViewById(R.id.iv_report).performClick();
        // The report icon opens a popup window. The text view found there sits inside the
        // clickable item, so its parent is clicked.
        TestEnv.await(() -> app.getLatestPopupWindow() != null);
        ((View) find(app.getLatestPopupWindow().getContentView(), "屏蔽").getParent()).performClick();
        // Blocking drops the post locally at once, leaving nine, and shows a dialog. After
        // refresh, ten posts remain (eleven minus the blocked one), and none is the blocked post.
        TestEnv.await(() -> shown().size() == 9);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.onRefresh(null);
        TestEnv.await(() -> shown().size() == 10);
        for (ShowDynamicDto post : shown()) {
            assertNotEquals(blocked, post.getDynamicId());
        }
    }

    @Test
    public void rowTagCreateAndEventsOpenOrDrop() {
        // A tag click opens the label screen with the tag text in the "tag" extra.
        row(0).findViewById(R.id.tv_lable).performClick();
        assertEquals("旅行", started(LabelDynamicActivity.class).getStringExtra("tag"));
        // A click on the row itself opens the author's profile, with the account stored under
        // SpKey.ACCOUNT.
        row(0).performClick();
        assertEquals(author, started(OtherUserActivity.class).getStringExtra(SpKey.ACCOUNT));
        fragment.getView().findViewById(R.id.tv_creat_dynamic).performClick();
        started(DynamicIssueActivity.class);

        ((ViewGroup) row(0).findViewById(R.id.rv_img)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The chat icon sends a chatInit request, which is detected by the rising count.
        int chats = calls("dating-im/im/user/chatInit");
        row(0).findViewById(R.id.iv_chart).performClick();
        TestEnv.await(() -> calls("dating-im/im/user/chatInit") > chats);

        String second = shown().get(1).getDynamicId();
        // The size is checked right after post, so the test relies on the event being delivered
        // during the post call.
        EventBus.getDefault().post(new RemoveDynamicEvent(second));
        assertEquals(9, shown().size());
        // every post of a removed user leaves (all ten shown are the author's)
        EventBus.getDefault().post(new RemoveUserEvent(author));
        assertEquals(0, shown().size());
    }
}
