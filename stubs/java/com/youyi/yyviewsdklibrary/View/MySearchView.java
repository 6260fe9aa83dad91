/*
 * Stand-in for the maker's view SDK search box, which no registry here serves: a plain text field.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MySearchView extends EditText {

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
