// Stand-in for OkGo 3.x (com.lzy.okgo.request.PutRequest), written from the app's callers.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

/**
 * An HTTP PUT request.
 */
public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super(url, "PUT");
    }
}
