/*
 * Wraps UserApi calls in RxJava observables and, when a call succeeds, writes the returned account
 * data into UserSession so that local storage follows the server. fetchUserInfo chooses a login
 * route from the stored AuthInfo: a third-party token login if the login app type is nonzero,
 * otherwise account and password, otherwise an error. The login and register paths pass the
 * response JSON to UserSession.saveUserInfo and also store credentials or tokens. Logout clears
 * the stored password. All storage happens inside map or doOnNext, so it runs only after
 * subscription and only for emitted responses.
 */
package com.ralvalor.basic;

import android.text.TextUtils;

import com.teltaria.framework.net.ApiResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralvalor.basic.bean.AuthInfo;
import com.ralvalor.basic.bean.UserInfo;
import com.ralvalor.basic.service.UserApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountRepository {

    /**
     * Created once per repository by the API factory and used by every call below.
     */
    private UserApi apiClient;

    public AccountRepository() {
        apiClient = UserApi.ApiFactory.create();
    }
    /**
     * 登录: 先用本地缓存的帐号信息登录服务器, 登录成功后再服务器返回的数据存储到本地
     */
    public Observable<UserInfo> fetchUserInfo() {
       // Never null, because UserSession replaces a missing stored record with an empty AuthInfo.
       AuthInfo authInfo = UserSession.getInstance().getAuthInfo();
        // Stored codes map to platforms as follows: 1 is QQ, 2 is WEIXIN, 3 is SINA. Any other
        // nonzero code falls back to QQ, for example 7 becomes QQ.
        if (authInfo.getLoginAppType() != 0) {
            SHARE_MEDIA platform;
            switch (authInfo.getLoginAppType()) {
                case 1:
                    platform = SHARE_MEDIA.QQ;
                    break;
                case 2:
                    platform = SHARE_MEDIA.WEIXIN;
                    break;
                case 3:
                    platform = SHARE_MEDIA.SINA;
                    break;
                default:
                    platform = SHARE_MEDIA.QQ;
            }
            // Reuses the stored open ID and token; loginWithThirdParty stores them again when the
            // call succeeds.
            return loginWithThirdParty(platform, authInfo.getLoginOpenID(), authInfo.getLoginToken());
        }
        Map<String, String> params = new HashMap<>();
        String account = authInfo.getZQAccount();
        String password = authInfo.getZQPassword();
        // Both values must be non-empty. After clearPassword the password is null, so this route
        // is skipped and the error below is returned.
        if(!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)){
            params.put("account", account);
            params.put("password", password);
            return loginByAccount(params);
        }

        // Returned as an error observable rather than thrown, so callers get it in onError like a
        // failed request.
        return Observable.error(new IllegalArgumentException("账号或密码为空"));
    }

    /**
     * 使用账号密码登录
     */
    public Observable<UserInfo> loginByAccount(Map<String, String> params) {
        // Unlike loginAndStore, this path does not store credentials again, because fetchUserInfo
        // read them from storage. Only the user info is saved.
        return apiClient.loginWithHeader(params)
                .map(new Function<JSONObject, UserInfo>() {
                    @Override
                    public UserInfo apply(JSONObject jsonObject) throws Exception {
                        return UserSession.getInstance().saveUserInfo(jsonObject);
                    }
                });
    }

    /**
     * 注册
     */
    public Observable<JSONObject> register(Map<String, String> params) {
        return apiClient.mobileRegister(params)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        // The "mobile" value is stored as the account, and the password is stored
                        // next to it. Both are saved before the unchanged JSON is passed on.
                        UserSession.getInstance().saveZqCredentials(params.get("mobile"), params.get("password"));
                        UserSession.getInstance().saveUserInfo(jsonObject);
                        return jsonObject;
                    }
                });
    }

    /**
     * 获取验证码
     */
    public Observable<ApiResponse> requestVerifyCode(Map<String, String> params) {
        // Passes the request straight through and changes no local state.
        return apiClient.sendCode(params);
    }

    /**
     * 退出
     */
    public Observable<JSONObject> logout() {
        return apiClient.logout()
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // doOnNext leaves the emitted JSON unchanged. Only the password is
                        // cleared, and the account name is kept.
                        UserSession.getInstance().clearPassword();
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public Observable<JSONObject> fetchProfile() {
        // Passes the server response through without storing anything.
        return apiClient.getApplyStatus();
    }

    public void clearLocalAuth() {
        // Delegates to clearPassword, so the stored account name survives and clearUserInfo does
        // the same.
        UserSession.getInstance().clearPassword();
    }

    public void clearUserInfo() {
        clearLocalAuth();
    }

    public Observable<ApiResponse> loginWithPhone(String api_account, String api_authcode) {
        // Passes the call through and stores nothing locally.
        return apiClient.changeBindMobileSession(api_account, api_authcode);
    }

    /**
     * 账号密码登录，登录成功后保存帐号信息
     */
    public Observable<UserInfo> loginAndStore(Map<String, String> params) {
        return apiClient.login(params)
                .map(new Function<JSONObject, UserInfo>() {
                    @Override
                    public UserInfo apply(JSONObject jsonObject) throws Exception {
                        // saveZqCredentials builds a fresh AuthInfo, so any stored third-party
                        // type and token are dropped. The next fetchUserInfo then takes the
                        // account route.
                        UserSession.getInstance().saveZqCredentials(params.get("account"), params.get("password"));
                        return UserSession.getInstance().saveUserInfo(jsonObject);
                    }
                });
    }

    public Observable<UserInfo> loginWithThirdParty(final SHARE_MEDIA platform, String openId, String oauthToken) {
        // Final so that the anonymous Function below can capture it. The values 1 to 3 are the
        // same codes that fetchUserInfo maps back to platforms.
        final int type;
        Map<String, Object> params = new HashMap<>();
        Observable<JSONObject> observable;
        switch (platform) {
            case QQ:
                params.put("openId", openId);
                params.put("accessToken", oauthToken);
                // The map holds Object values, so appType is sent as an Integer while the other
                // two entries are strings.
                params.put("appType", 1);
                observable = apiClient.qqLoginByToken(params);
                type = 1;

                break;
            case WEIXIN:
                params.put("appType", 2);
                params.put("openId", openId);
                params.put("accessToken", oauthToken);
                observable = apiClient.wxLoginByToken(params);
                type = 2;
                break;
            case SINA:
                params.put("appType", 3);
                params.put("openId", openId);
                params.put("accessToken", oauthToken);
                observable = apiClient.wbLoginByToken(params);
                type = 3;
                break;
            // Reached for any SHARE_MEDIA other than the three above, which leads to the error
            // return below.
            default:
                observable = null;
                type = -1;
        }
        if (observable != null) {
            return observable
                    .map(new Function<JSONObject, UserInfo>() {
                        @Override
                        public UserInfo apply(JSONObject jsonObject) throws Exception {
                            // Replaces the stored account and password with this token record, so
                            // the next fetchUserInfo takes the third-party route with the same
                            // type.
                            UserSession.getInstance().saveLoginToken(type, openId, oauthToken, jsonObject.optString("account"));
                            return UserSession.getInstance().saveUserInfo(jsonObject);
                        }
                    });
        }
        return Observable.error(new IllegalArgumentException("不支持的登录类型"));
    }



    /**
     * 使用令牌登录
     */
    public Observable<JSONObject> loginWithToken(String platform, String oauthToken) {
        // Passes the platform and token to the server and stores nothing locally.
        return apiClient.checkMobileBound(platform, oauthToken);
    }

    /**
     * 修改手机号码, 成功后更新本地绑定的手机号
     */
    public Observable<JSONObject> updateMobile(HashMap<String, Object> params) {
        return apiClient.changeBindMobileSubmit(params)
                .map(new Function<JSONObject, JSONObject>() {
                    @Override
                    public JSONObject apply(JSONObject jsonObject) throws Exception {
                        // A missing "mobile" field stores an empty string, both in the box and in
                        // the "user_phone" preference.
                        String mobile = jsonObject.optString("mobile", "");
                        UserSession.getInstance().updateBindMobile(mobile);
                        return jsonObject;
                    }
                });
    }
}
