/*
 * Tests the home tab of MainActivity against the test server. Each test registers users through
 * user(), which logs in, reports a location east of this test's base longitude and fills in
 * profile fields; the last user created stays logged in as the viewer. open() grants location
 * permissions and fills the LBSLocationType singleton before building MainActivity. card() then
 * advances the looper in 20 ms steps until the card stack lays out the requested position. Taps
 * and swipes are built from raw MotionEvents, so the card's gesture handling sees real timing,
 * including its double-tap wait. tearDown clears the geocoder that the no-location test installs
 * on LocationClient.
 */
package com.cynotec.aegean.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.LocationClient;
import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.R;
import com.cynotec.aegean.TestEnv;
import com.cynotec.aegean.adapter.HomeAdapter;
import com.cynotec.aegean.api.RetrofitHandler;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.aegean.constant.SpKey;
import com.cynotec.aegean.event.RemoveUserEvent;
import com.cynotec.aegean.ui.dynamic.OtherUserActivity;
import com.cynotec.aegean.ui.my.LikeMeActivity;
import com.cynotec.aegean.ui.uikit.activity.NimP2PMessageActivity;
import com.cynotec.service.ObservableAPI;
import com.cynotec.service.dto.LBSLocationType;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** The discover cards, their taps, likes, swipes and the location prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Latitude shared by every user; only longitude varies.
     */
    private static final double LAT = 43.826;
    /**
     * Static, so it keeps counting across the fresh instance JUnit creates for each test method.
     */
    private static int spot;
    private double lon;
    private ObservableAPI api;
    private CardStackView stack;

    @Before
    public void setUp() {
        TestEnv.loggedOut();
        api = RetrofitHandler.getInstance().getAPIService();
        // each test's users stand on their own spot, far from those of earlier tests
        lon = 87.617 + spot++;
        // Clears the location singleton so that a test has no known position unless open() sets
        // one. The no-location test depends on this.
        LBSLocationType.getInstance().setLongitude(0);
        LBSLocationType.getInstance().setLatitude(0);
        LBSLocationType.getInstance().setCity(null);
    }

    @After
    public void tearDown() {
        // Removes the geocoder installed on LocationClient so it does not carry into the next
        // test.
        LocationClient.setGeocoder(null);
    }

    /** A registered user reporting (lon + east, LAT), with these profile fields; it stays the app's login. */
    private LoginSmsResponseEntity user(double east, String... profile) {
        // Makes this user the current login, so the requests below are sent as this user, and the
        // last user() call leaves its account logged in.
        LoginSmsResponseEntity login = TestEnv.login(true);
        Map<String, Object> map = new HashMap<>();
        // east is in degrees. For example, 0.01 × 80.3 km ≈ 0.8 km and 0.05 ≈ 4.0 km, which are
        // the distances the cards show.
        map.put("longitude", lon + east);
        map.put("latitude", LAT);
        api.reportLocation(map).blockingFirst();
        map.clear();
        // profile is read as key/value pairs. An odd count makes profile[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < profile.length; i += 2) {
            map.put(profile[i], profile[i + 1]);
        }
        // completeInfo is skipped when no fields are given.
        if (!map.isEmpty()) {
            api.completeInfo(map).blockingFirst();
        }
        return login;
    }

    /** The main screen with location granted and known, as the start-up chain leaves it. */
    private MainActivity open() {
        // Permissions are granted before the activity is built, so they are already present when
        // the screen is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LBSLocationType.getInstance().setLongitude(lon);
        LBSLocationType.getInstance().setLatitude(LAT);
        LBSLocationType.getInstance().setCity("乌鲁木齐市");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View card(int position) {
        RecyclerView.LayoutManager manager = stack.getLayoutManager();
        // Each poll advances the main looper by 20 ms, so layout and card animations progress
        // between checks.
        TestEnv.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return manager.findViewByPosition(position) != null;
        });
        // The view is looked up again because the wait's lambda does not hand back what it found.
        return manager.findViewByPosition(position);
    }

    private HomeAdapter adapter() {
        return (HomeAdapter) stack.getAdapter();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int calls(String path) {
        return Collections.frequency(TestEnv.server().calls(), "dating-app-user/user/" + path);
    }

    private static void touch(View view, int action, long down, long at, float x, float y) {
        // Obtained from the event pool and recycled right after dispatch; metaState is 0.
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, long down) {
        // Down and up land at the same point, 50 ms apart, inside the view.
        touch(view, MotionEvent.ACTION_DOWN, down, down, 50, 50);
        touch(view, MotionEvent.ACTION_UP, down, down + 50, 50, 50);
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        tap(view, t);
        // The second tap comes 150 ms after the first, within Android's default double-tap timeout
        // of 300 ms.
        tap(view, t + 150);
    }

    @Test
    public void cardsShowEachProfileAndLeadToProfileChatAndLikedMe() {
        LoginSmsResponseEntity woman = user(0.01, "sex", "FEMALE", "height", "165", "weight", "50",
                "income", "5千以下", "residentCity", "喀什", "selfDescribe", "爱爬山");
        String photo = api.uploadImage(Collections.singletonList(MultipartBody.Part.createFormData("file", "b.png",
                RequestBody.create(MediaType.parse("image/png"), new byte[]{4, 5, 6})))).blockingFirst().getData();
        // Adds the uploaded picture to her photos, so her card counts her avatar plus this one.
        api.uploadFodder(photo).blockingFirst();
        LoginSmsResponseEntity man = user(0.05, "sex", "MALE", "height", "180", "weight", "70", "income", "1万以上");
        LoginSmsResponseEntity me = user(0);
        // Switches the login so that she likes the viewer from HOME_PAGE, then switches back,
        // giving the "liked me" area something to show.
        Constants.setLoginResponse(woman);
        api.praiseUser(me.getAccount(), "HOME_PAGE", null).blockingFirst();
        Constants.setLoginResponse(me);

        MainActivity activity = open();
        stack = activity.findViewById(R.id.rv_home);
        View top = card(0);
        View second = card(1);
        // nearest first; the info line has weight for a woman, income for a man
        assertEquals(woman.getAccount(), adapter().getItem(0).getAccount());
        assertEquals(man.getAccount(), adapter().getItem(1).getAccount());
        int age = Period.between(LocalDate.of(1995, 1, 1), LocalDate.now()).getYears();
        assertEquals(age + " / 165cm / 50kg / 喀什", text(top, R.id.tv_info));
        assertEquals(age + " / 180cm / 月收入1万以上", text(second, R.id.tv_info));
        // Distances are printed with one decimal: 0.01° east is about 0.80 km, and 0.05° is about
        // 4.01 km, shown as 4.0.
        assertEquals("0.8Km", text(top, R.id.btn_location));
        assertEquals("4.0Km", text(second, R.id.btn_location));
        assertEquals("爱爬山", text(top, R.id.tv_signature));
        // The man gave no selfDescribe, so his signature line is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_signature).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.tv_online).getVisibility());
        assertEquals("乌鲁木齐市", text(activity.findViewById(R.id.rl_home_top), R.id.tv_location));
        // her avatar and one more photo: the count, and a thumbnail tap changes the main picture
        assertEquals("2", text(top, R.id.tv_img_count));
        assertEquals(photo, adapter().getItem(0).getShowFodderUrl());
        RecyclerView strip = top.findViewById(R.id.rv_bottom);
        assertEquals(2, strip.getAdapter().getItemCount());
        // Thumbnail 0 replaces the main picture with her first photo, which is not the uploaded
        // one.
        strip.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(adapter().getItem(0).getFodderDtoList().get(0).getFodderUrl(), adapter().getItem(0).getShowFodderUrl());
        assertFalse(photo.equals(adapter().getItem(0).getShowFodderUrl()));

        // the woman liked me: her avatar shows under "liked me", which opens the list
        View likeMe = activity.findViewById(R.id.ll_like_me);
        // The "liked me" area fills in asynchronously, so the test waits until it is visible.
        TestEnv.await(() -> likeMe.getVisibility() == View.VISIBLE);
        likeMe.performClick();
        assertEquals(LikeMeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // one tap opens the profile once the double-tap wait is over
        tap(top.findViewById(R.id.rl_like), SystemClock.uptimeMillis());
        // Idling 400 ms passes the double-tap wait, so the single tap is confirmed and the profile
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent profile = nextStarted();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(woman.getAccount(), profile.getStringExtra(SpKey.ACCOUNT));

        top.findViewById(R.id.iv_chart).performClick();
        Intent[] chat = new Intent[1];
        // Opening the chat completes asynchronously, so the test waits for the intent.
        TestEnv.await(() -> (chat[0] = nextStarted()) != null);
        assertEquals(NimP2PMessageActivity.class.getName(), chat[0].getComponent().getClassName());
    }

    @Test
    public void doubleTapLikesAnAccountOnlyOnce() throws InterruptedException {
        LoginSmsResponseEntity woman = user(0.01);
        user(0);
        stack = open().findViewById(R.id.rv_home);
        View like = card(0).findViewById(R.id.rl_like);
        int before = calls("praiseUser");

        doubleTap(like);
        // The double tap sends exactly one praiseUser call and stores her account in the
        // LIKE_ACCOUNT_LIST preference.
        TestEnv.await(() -> calls("praiseUser") == before + 1);
        assertTrue(SPUtils.getInstance("dating").getString(SpKey.LIKE_ACCOUNT_LIST).contains(woman.getAccount()));
        // Idling past the double-tap wait shows that a double tap opens no profile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(nextStarted());

        // A second double tap on an account already liked must not send another request.
        doubleTap(like);
        Thread.sleep(300); // a request, had one been sent, reaches the stand-in by now
        // Runs any callbacks that the second double tap posted before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, calls("praiseUser"));
    }

    @Test
    public void swipeReportsTopCardFetchesMoreAndRemovedUserLeaves() {
        LoginSmsResponseEntity woman = user(0.01);
        LoginSmsResponseEntity man = user(0.05);
        LoginSmsResponseEntity me = user(0);
        // the start-up chain's preload
        Map<String, Object> query = new HashMap<>();
        query.put("querySize", 2);
        // The preload asks for two cards and fills Constants.initCardList. fetches is read
        // afterwards, so only fetches made by the screen are counted.
        Constants.initCardList = api.listDiscover(query).blockingFirst().getData();
        int fetches = calls("listDiscover");

        stack = open().findViewById(R.id.rv_home);
        View top = card(0);
        assertEquals(woman.getAccount(), adapter().getItem(0).getAccount());
        // a drag to the right past the threshold sends the top card off
        long t = SystemClock.uptimeMillis();
        // The drag runs along the card's vertical middle.
        float y = top.getHeight() / 2f;
        touch(stack, MotionEvent.ACTION_DOWN, t, t, 100, y);
        touch(stack, MotionEvent.ACTION_MOVE, t, t + 20, 140, y);
        // The finger ends 0.6 of the stack's width right of where it started. With a 400 px stack,
        // for example, it moves from x 100 to x 340.
        touch(stack, MotionEvent.ACTION_MOVE, t, t + 40, 100 + stack.getWidth() * 0.6f, y);
        touch(stack, MotionEvent.ACTION_UP, t, t + 60, 100 + stack.getWidth() * 0.6f, y);

        // A top position of 1 means card 0 has left the stack.
        assertEquals(1, ((CardStackLayoutManager) stack.getLayoutManager()).getTopPosition());
        // The server records which accounts were shown to the viewer. After the swipe, only the
        // woman appears there.
        TestEnv.await(() -> !TestEnv.server().shownTo(me.getAccount()).isEmpty());
        assertEquals(Collections.singleton(woman.getAccount()), TestEnv.server().shownTo(me.getAccount()));
        // two cards, so fewer than four remain: more are fetched
        TestEnv.await(() -> calls("listDiscover") == fetches + 1);

        EventBus.getDefault().post(new RemoveUserEvent(man.getAccount()));
        // The removed user's card is gone as soon as post returns.
        assertFalse(adapter().getData().stream().anyMatch(dto -> dto.getAccount().equals(man.getAccount())));
    }

    @Test
    public void withoutLocationThePromptLeadsToSettingsAndAFixLoadsCards() {
        LoginSmsResponseEntity woman = user(0.01);
        user(0);
        // Built without open(), so no permission is granted and setUp has cleared the location,
        // which leaves the prompt visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        stack = activity.findViewById(R.id.rv_home);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_location).getVisibility());

        activity.findViewById(R.id.tv_open_location).performClick();
        // The settings screen is started for a result. peek leaves the intent queued for
        // receiveResult below.
        Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // there the user grants the permission; the device knows where it is
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(LAT);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Provides a last known GPS fix at the base longitude. The geocoder below turns that fix
        // into an address carrying the city, and it is installed on LocationClient.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Geocoder geocoder = new Geocoder(RuntimeEnvironment.getApplication(), Locale.CHINA);
        Address address = new Address(Locale.CHINA);
        address.setLocality("乌鲁木齐市");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        LocationClient.setGeocoder(geocoder);
        // Delivers the result as if the user had come back from settings.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);

        // The prompt hides as soon as the result arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_location).getVisibility());
        // 600 ms of looper time let the city reach the top bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("乌鲁木齐市", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        card(0);
        assertEquals(woman.getAccount(), adapter().getItem(0).getAccount());
    }
}
