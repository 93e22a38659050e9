/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), written from the
 * app's callers. There is no local proxy and no cache: the address handed back is the original one,
 * which the player can open directly.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
