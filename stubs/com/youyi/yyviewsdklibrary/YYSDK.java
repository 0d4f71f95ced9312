// Stand-in for the maker's view SDK: its toasts, and its signature check, which holds no key and
// so always refuses.
package com.youyi.yyviewsdklibrary;

import android.content.Context;
import android.widget.Toast;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context sContext;

    public enum YToastEnum {
        success, warn
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public boolean isRightSign(SignEnum signEnum) {
        return false;
    }

    public static void toast(YToastEnum type, String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
