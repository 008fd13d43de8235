package com.cynotec.aegean.constant;

import android.Manifest;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.InitAppRequestEntity;
import com.cynotec.service.dto.InitAppResponseEntity;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.cynotec.service.dto.RegisterRequestEntity;
import com.cynotec.service.dto.UserInfoResponseEntity;

import java.util.List;

/**
 * App-wide state. The login response is kept in the "dating" preferences so a later launch starts
 * logged in; everything else lives for the process only.
 */
public class Constants {
    public static final String[] PERMISSION_LOCATIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Index of the first page of every paged request.
     */
    public static final int page = 0;
    public static final int pageSize = 10;

    public static InitAppRequestEntity initAppRequestData;
    /**
     * The discover cards loaded during start-up; null until loaded.
     */
    public static List<DiscoverCardDto> initCardList;
    /**
     * False while a token refresh runs, so a 401 during it does not start another.
     */
    public static boolean isRefreshToken = true;

    private static InitAppResponseEntity initAppData;
    private static List<String> listAttachId;
    private static LoginSmsResponseEntity loginResponse;
    private static RegisterRequestEntity registerRequest;
    private static UserInfoResponseEntity userInfoDta;

    public static InitAppResponseEntity getInitAppData() {
        return initAppData;
    }

    public static void setInitAppData(InitAppResponseEntity data) {
        initAppData = data;
    }

    public static List<String> getListAttachId() {
        return listAttachId;
    }

    public static void setListAttachId(List<String> ids) {
        listAttachId = ids;
    }

    /**
     * The saved login, or null when logged out.
     */
    public static LoginSmsResponseEntity getLoginResponse() {
        if (loginResponse == null) {
            String json = SPUtils.getInstance("dating").getString(SpKey.LOGIN_RESPONSE);
            if (!TextUtils.isEmpty(json)) {
                loginResponse = GsonUtils.fromJson(json, LoginSmsResponseEntity.class);
            }
        }
        return loginResponse;
    }

    public static void setLoginResponse(LoginSmsResponseEntity response) {
        loginResponse = response;
        if (response == null) {
            SPUtils.getInstance("dating").remove(SpKey.LOGIN_RESPONSE);
        } else {
            SPUtils.getInstance("dating").put(SpKey.LOGIN_RESPONSE, GsonUtils.toJson(response));
        }
    }

    /**
     * Never null: the registration steps fill one request, created on first use.
     */
    public static RegisterRequestEntity getRegisterRequest() {
        if (registerRequest == null) {
            registerRequest = new RegisterRequestEntity();
        }
        return registerRequest;
    }

    public static void setRegisterRequest(RegisterRequestEntity request) {
        registerRequest = request;
    }

    public static UserInfoResponseEntity getUserInfoDta() {
        return userInfoDta;
    }

    public static void setUserInfoDta(UserInfoResponseEntity data) {
        userInfoDta = data;
    }

    /**
     * Forgets the login (also on disk) and the data of that account.
     */
    public static void loginOut() {
        setLoginResponse(null);
        userInfoDta = null;
        registerRequest = null;
        initCardList = null;
        isRefreshToken = true;
    }
}
