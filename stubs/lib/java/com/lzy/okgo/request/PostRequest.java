// Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest), written from the app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * An HTTP POST request.
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, "POST");
    }
}
