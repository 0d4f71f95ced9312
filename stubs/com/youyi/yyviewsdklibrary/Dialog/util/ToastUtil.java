// Stand-in for the view SDK's ToastUtil: a plain Toast through YYSDK.
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    public static void success(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }
}
