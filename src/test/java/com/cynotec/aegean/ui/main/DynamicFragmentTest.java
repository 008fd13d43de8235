package com.cynotec.aegean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** J12: the feed pages, refreshes, loads more, likes once, reports/blocks and opens the screens of a row. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    private String author;
    private DynamicFragment fragment;
    private RecyclerView list;

    /** Publishes a post as the logged-in account through the app's API client; returns its id. */
    public static String publish(String content, String tag, String images, String type) {
        String json = "{\"content\":\"" + content + "\",\"tags\":\"" + tag + "\",\"images\":\"" + images
                + "\",\"dynamicType\":\"" + type + "\"}";
        return RetrofitHandler.getInstance().getAPIService()
                .publishDynamic(RequestBody.create(MediaType.parse("application/json"), json)).blockingFirst().getData();
    }

    /** The first view under root showing that text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the latest toast (utilcode's ToastUtils sets its text on the toast's own view) shows this text. */
    public static boolean toasted(String text) {
        return ShadowToast.getLatestToast() != null && find(ShadowToast.getLatestToast().getView(), text) != null;
    }

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        author = TestEnv.login(true).getAccount();
        String picture = TestEnv.server().baseUrl() + "art/E57373.png";
        for (int i = 1; i <= 11; i++) {
            publish("第" + i + "条", i == 11 ? "旅行" : "", i > 9 ? picture : "", i == 10 ? "VIDEO" : "IMAGETXT");
        }
        TestEnv.login(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = DynamicFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.getView().findViewById(R.id.rv_dynamic);
        TestEnv.await(() -> row(0) != null);
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @SuppressWarnings("unchecked")
    private List<ShowDynamicDto> shown() {
        return Collections.unmodifiableList(((DynamicAdapter) list.getAdapter()).getData());
    }

    @Test
    public void feedShowsNewestFirstRefreshReplacesAndLoadMoreAppends() {
        View first = row(0);
        assertEquals("第11条", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("旅行", ((TextView) first.findViewById(R.id.tv_lable)).getText().toString());
        assertEquals("0", ((TextView) first.findViewById(R.id.tv_like_dynamic)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_report).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.detail_player).getVisibility());
        // the video row: once the list rests with its player in the middle band, it plays
        list.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.detail_player).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.rv_img).getVisibility());
        assertEquals(1, GSYExoSubTitleVideoManager.instance().getPlayPosition());
        list.smoothScrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(10, shown().size());
        String firstId = shown().get(0).getDynamicId();

        fragment.onLoadMore(null);
        TestEnv.await(() -> shown().size() > 10);
        assertEquals(firstId, shown().get(0).getDynamicId());
        assertEquals("第1条", shown().get(10).getContent());

        fragment.onRefresh(null);
        TestEnv.await(() -> shown().size() == 10);
        assertEquals(firstId, shown().get(0).getDynamicId());

        // a failed page leaves the list as it was and says why
        TestEnv.server().failNext("dating-app-user/user/listDynamic", 400, "加载失败");
        fragment.onLoadMore(null);
        TestEnv.await(() -> toasted("加载失败"));
        assertEquals(10, shown().size());
    }

    @Test
    public void likeIsSentOnceAndKept() {
        View like = row(0).findViewById(R.id.tv_like_dynamic);
        like.performClick();
        TestEnv.await(() -> shown().get(0).isLike());
        like = row(0).findViewById(R.id.tv_like_dynamic);
        assertTrue(like.isSelected());
        assertEquals("1", ((TextView) like).getText().toString());
        assertTrue(SPUtils.getInstance("dating").getString(SpKey.LIKE_DYNAMIC).contains(shown().get(0).getDynamicId()));

        like.performClick();
        TestEnv.await(() -> true);
        assertEquals(1, Collections.frequency(TestEnv.server().calls(), "dating-app-user/user/praiseUser"));
        fragment.onRefresh(null);
        TestEnv.await(() -> row(0) != null && ((TextView) row(0).findViewById(R.id.tv_like_dynamic)).getText().equals("1"));
        assertTrue(shown().get(0).isLike());
    }

    @Test
    public void blockedPostLeavesTheListAndStaysGone() {
        String blocked = shown().get(0).getDynamicId();
        row(0).findViewById(R.id.iv_report).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestEnv.await(() -> app.getLatestPopupWindow() != null);
        View action = find(app.getLatestPopupWindow().getContentView(), "屏蔽");
        ((View) action.getParent()).performClick();
        TestEnv.await(() -> !blocked.equals(shown().get(0).getDynamicId()));
        assertEquals(9, shown().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        fragment.onRefresh(null);
        TestEnv.await(() -> shown().size() == 10);
        for (ShowDynamicDto post : shown()) {
            assertFalse(blocked.equals(post.getDynamicId()));
        }
    }

    @Test
    public void rowTagCreateAndEventsOpenOrDrop() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        row(0).findViewById(R.id.tv_lable).performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(LabelDynamicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("旅行", next.getStringExtra("tag"));

        row(0).performClick();
        next = app.getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(author, next.getStringExtra(SpKey.ACCOUNT));

        fragment.getView().findViewById(R.id.tv_creat_dynamic).performClick();
        assertEquals(DynamicIssueActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        ((ViewGroup) row(0).findViewById(R.id.rv_img)).getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        row(0).findViewById(R.id.iv_chart).performClick();
        TestEnv.await(() -> TestEnv.server().calls().contains("dating-im/im/user/chatInit"));

        String second = shown().get(1).getDynamicId();
        EventBus.getDefault().post(new RemoveUserEvent(author));
        assertEquals(second, shown().get(0).getDynamicId());
        EventBus.getDefault().post(new RemoveDynamicEvent(second));
        assertEquals(8, shown().size());
    }
}
