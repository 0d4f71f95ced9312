// Stand-in for the wave library's animated header: a plain View.
package com.youyi.waveviewlibrary.Core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YYWaveView extends View {
    public YYWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
