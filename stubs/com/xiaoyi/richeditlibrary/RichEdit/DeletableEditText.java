// Stand-in for the rich-edit library's DeletableEditText: a plain EditText.
package com.xiaoyi.richeditlibrary.RichEdit;

import android.content.Context;
import android.widget.EditText;

public class DeletableEditText extends EditText {
    public DeletableEditText(Context context) {
        super(context);
    }
}
