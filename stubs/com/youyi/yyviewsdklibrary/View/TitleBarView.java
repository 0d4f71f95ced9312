// Stand-in for the view SDK's TitleBarView: a row of three words, back, the title (android:title)
// and the menu (android:text, shown only when given), each reporting its click.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mBack, mTitle, mMenu;
    private onItemClickListener mListener;

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.text});
        mBack = add("返回");
        mTitle = add(a.getString(0));
        mTitle.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMenu = add(a.getString(1));
        mMenu.setVisibility(a.hasValue(1) ? VISIBLE : GONE);
        a.recycle();
    }

    private TextView add(String word) {
        TextView v = new TextView(getContext());
        v.setText(word);
        v.setPadding(0, 0, 32, 0);
        v.setOnClickListener(view -> {
            if (mListener == null) return;
            if (view == mBack) mListener.onBackClick(view);
            else if (view == mTitle) mListener.onTitleClick(view);
            else mListener.onMenuClick(view);
        });
        addView(v);
        return v;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }
}
