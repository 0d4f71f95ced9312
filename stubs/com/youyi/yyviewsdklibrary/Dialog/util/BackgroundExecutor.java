// Stand-in for the view SDK's BackgroundExecutor: runs the work on a new thread.
package com.youyi.yyviewsdklibrary.Dialog.util;

public class BackgroundExecutor {
    public static void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
