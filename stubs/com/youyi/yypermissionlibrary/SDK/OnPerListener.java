// Stand-in for the permission library's callback.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean sure, String msg);
}
