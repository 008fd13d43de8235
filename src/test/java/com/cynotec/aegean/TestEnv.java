package com.cynotec.aegean;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.cynotec.aegean.constant.Constants;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import apistub.ApiStubServer;

/** Test helper: one API stand-in for the run, and a wait that lets the main looper run the answers. */
public final class TestEnv {
    private static ApiStubServer server;

    private TestEnv() {
    }

    /** Starts the API stand-in once and points the app's API address at it. */
    public static synchronized ApiStubServer server() {
        if (server == null) {
            server = ApiStubServer.start();
            System.setProperty("aegean.api.url", server.baseUrl());
        }
        return server;
    }

    /** For a test's start: the stand-in runs, and no login is left in the app's statics by an earlier test. */
    public static ApiStubServer loggedOut() {
        Constants.loginOut();
        // utilcode keeps its SharedPreferences objects across tests
        SPUtils.getInstance("dating").clear();
        return server();
    }

    private static int phones;

    /**
     * Makes a new account through the API stand-in (SMS login, and when asked an avatar upload and register) and
     * keeps its login in Constants, as the app does after the SMS screen. Returns the login.
     */
    public static LoginSmsResponseEntity login(boolean registered) {
        String phone = String.format("139%08d", ++phones + (System.nanoTime() % 1000) * 10000);
        post("dating-auth/app/auth/sendSms", null, new FormBody.Builder().add("mobile", phone).build());
        JsonObject login = post("dating-auth/app/auth/sms", null, new FormBody.Builder().add("mobile", phone)
                .add("code", server().lastSmsCode(phone)).build()).getAsJsonObject("data");
        String token = login.get("accessToken").getAsString();
        if (registered) {
            String avatar = post("dating-app-user/app/uploadImage", token, new MultipartBody.Builder()
                    .setType(MultipartBody.FORM).addFormDataPart("file", "a.png",
                            RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3})).build())
                    .get("data").getAsString();
            post("dating-app-user/user/register", token, new FormBody.Builder().add("birthday", "1995-01-01")
                    .add("avatar", avatar).add("sex", "FEMALE").add("nickName", "n" + phone.substring(7)).build());
        }
        LoginSmsResponseEntity response = new Gson().fromJson(login, LoginSmsResponseEntity.class);
        Constants.setLoginResponse(response);
        return response;
    }

    public static JsonObject post(String path, String token, RequestBody body) {
        Request.Builder request = new Request.Builder().url(server().baseUrl() + path).post(body);
        if (token != null) {
            request.header("dating-auth", token);
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject json = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (json.get("code").getAsInt() != 200) {
                throw new AssertionError(path + ": " + json);
            }
            return json;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
