/*
 * OkHttp interceptor that reads each response body without consuming it, parses the body as the
 * base response model and updates login state from its code. A 403 code marks the user logged out,
 * clears stored user info and, outside offline mode, reopens the login screen in a fresh task. A
 * 200 code marks the user logged in. The response is passed on to the caller as received.
 */
package com.sylevel.pos.utils;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sylevel.pos.activity.LoginActivity;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class ResponseInterceptor implements Interceptor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            source.request(Integer.MAX_VALUE); // 缓冲全部响应数据
            Buffer buffer = source.buffer();

            Charset charset = UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // charset(UTF_8) falls back to UTF-8 when the content type names no charset.
                charset = contentType.charset(UTF_8);
            }

            // Reading a clone leaves the buffered bytes in place, so the caller can still read the
            // full body afterwards.
            String bodyString = buffer.clone().readString(charset);

            BaseResponseModel baseResponse = FastJsonUtils.getObject(bodyString, BaseResponseModel.class);
            // When parsing gives null, all login handling is skipped.
            if (baseResponse != null) {
                if (baseResponse.getCode() == 403) {
                    // Constant.IS_LOGIN is a shared static flag, and here it is written from
                    // OkHttp's worker thread.
                    Constant.IS_LOGIN = false;

                    SPUtils.getInstance("user_info").clear();

                    Activity activity = ActivityUtils.getTopActivity();
                    // Interceptors run off the UI thread, so starting the activity is posted to
                    // the UI thread. The new-task and clear-task flags replace the existing back
                    // stack with the login screen.
                    if (activity != null && !NetWorkUtils.isOfflineMode()) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.startActivity(intent);
                            }
                        });
                    }
                } else if (baseResponse.getCode() == 200) {
                    Constant.IS_LOGIN = true;
                }
            }
        }

        return response;
    }
}
