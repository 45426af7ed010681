// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.RequestMethod), which no registry serves.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST, PUT, DELETE
}
