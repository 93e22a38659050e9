// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request), written from the app's callers.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One HTTP request built by chained calls. execute sends it asynchronously through the client
 * given to OkGo; the callback steps run on the Android main thread.
 *
 * @param <T> type of the converted body
 * @param <R> the concrete request type, returned by the chained setters
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected String method;
    protected Object tag;
    protected HttpHeaders headers = new HttpHeaders();

    public Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A header of this request; it replaces a common header of the same name. */
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    /**
     * Runs onStart, then sends the request. HTTP 404 and codes from 500 go to onError, other
     * codes have their body converted and go to onSuccess. onFinish always follows. A call that
     * was cancelled reports nothing.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo okGo = OkGo.getInstance();
        Call call = null;
        RuntimeException buildError = null;
        try {
            HttpHeaders all = new HttpHeaders();
            // Common headers are read now, so a value set after startup applies.
            all.put(okGo.getCommonHeaders());
            all.put(headers);
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
            for (Map.Entry<String, String> entry : all.headersMap.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
            builder.method(method, generateRequestBody());
            if (tag != null) {
                builder.tag(tag);
            }
            OkHttpClient client = okGo.getOkHttpClient();
            call = client.newCall(builder.build());
        } catch (RuntimeException e) {
            // For example a url that is not http(s): reported to onError like a failed call.
            buildError = e;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }

        if (call == null) {
            deliver(main, callback, Response.<T>error(buildError, null), false);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(main, callback, Response.<T>error(e, null), false);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(main, callback, Response.<T>error(new IOException("HTTP " + code), response), false);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    deliver(main, callback, Response.success(body, response), true);
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        deliver(main, callback, Response.<T>error(t, response), false);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(Handler main, final Callback<T> callback, final Response<T> response,
                         final boolean success) {
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
