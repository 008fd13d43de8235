/*
 * Declares the app's remote API as a Retrofit service interface: each abstract method is one POST
 * endpoint under a service prefix such as dating-auth, dating-app-user, dating-im or
 * dating-article, and a Retrofit instance generates the implementation at runtime. Arguments reach
 * the server as form fields, as a multipart body (uploadImage) or as a raw RequestBody
 * (publishDynamic), and every reply is decoded into BaseResponseEntity with the payload type named
 * in its generic parameter. Every method but one returns an RxJava Observable, which needs an
 * RxJava call adapter on the Retrofit instance and sends nothing until subscribed; refresh returns
 * a Call, which the caller must execute or enqueue itself.
 */
package com.cynotec.service;

import com.cynotec.service.base.BaseResponseEntity;
import com.cynotec.service.dto.DiscoverCardDto;
import com.cynotec.service.dto.GiftVoDto;
import com.cynotec.service.dto.IncomeDto;
import com.cynotec.service.dto.InitAppResponseEntity;
import com.cynotec.service.dto.InitFVBioDto;
import com.cynotec.service.dto.LabelResponseEntity;
import com.cynotec.service.dto.ListUserDto;
import com.cynotec.service.dto.LoginSmsResponseEntity;
import com.cynotec.service.dto.OthersPageDto;
import com.cynotec.service.dto.ProfessionConfigDoc;
import com.cynotec.service.dto.ShowDynamicDto;
import com.cynotec.service.dto.SkipPop;
import com.cynotec.service.dto.UserInfoResponseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ObservableAPI {

  //=================================================检测使用===============================================================
  /**
   * 检测文字
   *
   * @param text 文字
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/app/checkText")
  Observable<BaseResponseEntity<Boolean>> checkText(@Field("text") String text);

  /**
   * 获取app初始化信息
   *
   * @param
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/app/initApp")
  Observable<BaseResponseEntity<InitAppResponseEntity>> initApp(@FieldMap Map<String, Object> params);

  /**
   * 获取收益说明
   *
   * @param
   * @return
   */
  @POST("dating-app-user/app/listIncomeConfig")
  Observable<BaseResponseEntity<List<IncomeDto>>> listIncomeConfig();

  //================================================用户注册登录==============================================================
  /**
   * 发送短信验证码
   *
   * @param phone    电话号码
   * @param tenantId 电话区号
   */

  @FormUrlEncoded
  @POST("dating-auth/app/auth/sendSms")
  Observable<BaseResponseEntity<String>> sendSms(@Field("mobile") String phone, @Field("tenantId") String tenantId);

  /**
   * 用户使用验证码登录（无注册账号选则注册账号）
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-auth/app/auth/sms")
  Observable<BaseResponseEntity<LoginSmsResponseEntity>> sms(@FieldMap Map<String, Object> params);

  /**
   * 一键登录(无注册账号选则注册账号)
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-auth/app/auth/oneKey")
  Observable<BaseResponseEntity<LoginSmsResponseEntity>> oneKey(@FieldMap Map<String, Object> params);

  /**
   * 刷新token信息
   *
   * @param
   * @return
   */
  @FormUrlEncoded
  @POST("dating-auth/app/auth/refresh")
  Call<BaseResponseEntity<LoginSmsResponseEntity>> refresh(@FieldMap Map<String, Object> params);

  /**
   * 注册账号
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/register")
  Observable<BaseResponseEntity<String>> register(@FieldMap Map<String, Object> params);

  /**
   * 获取im的token
   *
   * @param
   * @return
   */
  @POST("dating-im/im/user/getImToken")
  Observable<BaseResponseEntity<String>> getImToken();

  /**
   * 关闭loading页面，检查是否需要弹窗
   *
   * @param errorCode 错误码
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/app/getSkipPop")
  Observable<BaseResponseEntity<SkipPop>> getSkipPop(@Field("errorCode") int errorCode);

  /**
   * 退出账号
   *
   * @return
   */
  @POST("dating-app-user/user/logoutUser")
  Observable<BaseResponseEntity<String>> logoutUser();

  /**
   * 关闭loading页面，检查是否需要跳转页面
   *
   * @param errorCode 错误码
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/app/getSkipPage")
  Observable<BaseResponseEntity<SkipPop>> getSkiPpage(@Field("errorCode") int errorCode);


  //=====================================================起始页中的接口=======================================================================

  /**
   * 发现界面
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/listDiscover")
  Observable<BaseResponseEntity<List<DiscoverCardDto>>> listDiscover(@FieldMap Map<String, Object> params);

  /**
   * 获取感趣职省配置信息
   *
   * @param
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/app/listLabelConfig")
  Observable<BaseResponseEntity<List<LabelResponseEntity>>> listLabelConfig(@FieldMap Map<String, Object> params);

  /**
   * 获取自定义标签
   *
   * @param
   * @return
   */
  @POST("dating-app-user/app/listTopicConfig")
  Observable<BaseResponseEntity<List<LabelResponseEntity>>> listTopicConfig();

  /**
   * 获取职业信息
   *
   * @param
   * @return
   */
  @POST("dating-app-user/app/listProfessionConfig")
  Observable<BaseResponseEntity<List<ProfessionConfigDoc>>> listProfessionConfig();

  /**
   * 用户进行主要信息的完善
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/completeInfo")
  Observable<BaseResponseEntity<String>> completeInfo(@FieldMap Map<String, Object> params);

  /**
   * 用户上传头像
   *
   * @param
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/uploadAvatar")
  Observable<BaseResponseEntity<String>> uploadAvatar(@Field("avatarUrl") String avatarUrl);

  /**
   * 获取约豆的价格
   *
   * @param
   * @return
   */
  @POST("dating-article/article/listGiftArticle")
  Observable<BaseResponseEntity<List<GiftVoDto>>> listGiftArticle();

  /**
   * 上传多张个人图片
   *
   * @param filename 图片
   * @return
   */
  @Multipart
  @POST("dating-app-user/app/uploadImage")
  Observable<BaseResponseEntity<String>> uploadImage(@Part List<MultipartBody.Part> filename);

  /**
   * 上传个人真实照片
   *
   * @param fodderUrl 图片地址，通过uploadImage函数获取
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/uploadFodder")
  Observable<BaseResponseEntity<String>> uploadFodder(@Field("fodderUrl") String fodderUrl);

  /**
   * 修改用户同徐名称
   *
   * @param newNickName
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/modifyNickName")
  Observable<BaseResponseEntity<String>> modifyNickName(@Field("newNickName") String newNickName);


  /**
   * 更新个人的位置信息
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/reportLocation")
  Observable<BaseResponseEntity<String>> reportLocation(@FieldMap Map<String, Object> params);

  //====================================================个人详情信息=====================================================

  /**
   * 获取个人详情信息
   *
   * @param
   * @return
   */
  @POST("dating-app-user/user/getSelfInfo")
  Observable<BaseResponseEntity<UserInfoResponseEntity>> getSelfInfo();

  /**
   * 视频认证进行初始化
   *
   * @param
   * @return
   */
  @POST("dating-app-user/user/initFVBio")
  Observable<BaseResponseEntity<InitFVBioDto>> initFVBio();

  /**
   * 获取对方用户详情
   *
   * @param otherAccount 他人标识
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/getOtherUser")
  Observable<BaseResponseEntity<OthersPageDto>> getOtherUser(@Field("otherAccount") String otherAccount);

  /**
   * 获取个人详情页的信息
   *
   * @param watchedAccount 他人的标识
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/getOtherUserPage")
  Observable<BaseResponseEntity<OthersPageDto>> getOtherUserPage(@Field("watchedAccount") String watchedAccount);

  /**
   * 更改个人喜欢的关系
   *
   * @param praiseAccount 他人标识
   * @param praiseType    1：点赞 2：取消点赞
   * @param dynamicId     自己动态id,动态里面用户点击喜欢用户的选填项，非动态内点击用户置空
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/praiseUser")
  Observable<BaseResponseEntity<String>> praiseUser(@Field("praiseAccount") String praiseAccount, @Field("praiseType") String praiseType, @Field("dynamicId") String dynamicId);

  /**
   * 获取关注列表
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/listPraised")
  Observable<BaseResponseEntity<List<ListUserDto>>> listLoved(@FieldMap Map<String, Object> params);

  /**
   * 获取关注我的人的列表
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/listPraiseMe")
  Observable<BaseResponseEntity<List<ListUserDto>>> listLoveMe(@FieldMap Map<String, Object> params);

  /**
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/listWatchMe")
  Observable<BaseResponseEntity<List<ListUserDto>>> listWatchMe(@FieldMap Map<String, Object> params);

  //================================================用户拉黑相关===========================================================

  /**
   * 拉黑用户
   *
   * @param blockAccount      被拉黑的账号
   * @param blockUserCategory 拉黑原因
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/blockUser")
  Observable<BaseResponseEntity<String>> blockUser(@Field("blockAccount") String blockAccount, @Field("blockUserCategory") String blockUserCategory);

  /**
   * 取消对用户拉黑
   *
   * @param blockAccount 被拉黑的账号
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/relieveBlock")
  Observable<BaseResponseEntity<String>> relieveBlock(@Field("blockAccount") String blockAccount);

  /**
   * 被禁用户名单
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/listBlock")
  Observable<BaseResponseEntity<List<ListUserDto>>> listBlock(@FieldMap Map<String, Object> params);

  //================================================个人动态相关===========================================================

  /**
   * 用户发表动态
   *
   * @param requestBody
   * @return
   */
  @POST("dating-app-user/user/publishDynamic")
  Observable<BaseResponseEntity<String>> publishDynamic(@Body RequestBody requestBody);

  /**
   * 对他人动态点赞
   *
   * @param dynamicId 动态id
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/likeDynamic")
  Observable<BaseResponseEntity<String>> likeDynamic(@Field("dynamicId") String dynamicId);

  /**
   * 获取自己动态列表
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/getSelfDynamic")
  Observable<BaseResponseEntity<List<ShowDynamicDto>>> getSelfDynamic(@FieldMap Map<String, Object> params);

  /**
   * @param dynamicId
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/removeDynamic")
  Observable<BaseResponseEntity<String>> removeDynamic(@Field("dynamicId") String dynamicId);


  /**
   * 获取其他人的动态相
   *
   * @param params
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/listDynamic")
  Observable<BaseResponseEntity<List<ShowDynamicDto>>> listdynamic(@FieldMap Map<String, Object> params);

  /**
   * @param dynamicId
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/blockDynamic")
  Observable<BaseResponseEntity<String>> blockDynamic(@Field("blockDynamicId") String dynamicId);

  //===========================================个人形象相关==================================================================

  /**
   * 删除个人形象
   *
   * @param fodderUrl 图片地址
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/removeFodder")
  Observable<BaseResponseEntity<String>> removeFodder(@Field("fodderUrl") String fodderUrl);

  //================================================用户IM相关聊天===================================================================

  /**
   * 普通聊天check
   *
   * @param toAccount
   * @return
   */
  @FormUrlEncoded
  @POST("dating-im/im/user/chatCheck")
  Observable<BaseResponseEntity<String>> chatCheck(@Field("toAccount") String toAccount);

  /**
   * 虚擬用戶閃聊
   *
   * @param toAccount
   * @param userCategory 女号Token
   * @return
   */
  @FormUrlEncoded
  @POST("dating-im/im/user/chatInit")
  Observable<BaseResponseEntity<String>> virtualChatInit(@Field("toAccount") String toAccount, @Field("userCategory") String userCategory);

  /**
   * 上报虚拟用户调用数量
   *
   * @param virtualList
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/reportShowVirtualUsers")
  Observable<BaseResponseEntity<String>> reportShowVirtualUsers(@Field("virtualUserList") List<String> virtualList);

  //================================================用户礼物===================================================================
  /**
   * 赠送礼物
   *
   * @param
   * @return
   */
  @POST("dating-app-user/gift/listGiftPack")
  Observable<BaseResponseEntity<List<GiftVoDto>>> listGiftPack();

  //================================================视频认证相关===================================================================

  /**
   * 获取FVBIO认证结果
   *
   * @return
   */
  @FormUrlEncoded
  @POST("dating-app-user/user/getFVBioResult")
  Observable<BaseResponseEntity<String>> getFVBioResult(@Field("requestId") String requestId);

  //================================================上报Status===================================================================

  /**
   * 上报心跳
   *
   * @return
   */
  @POST("dating-app-user/user/userHeartbeat")
  Observable<BaseResponseEntity<String>> userHeartbeat();

}
