/*
 * Stand-in for the maker's view SDK title bar, which no registry here serves: the same bar as the
 * LmiotTitleBar stand-in, title from android:text in the layout.
 */
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;

import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class TitleBarView extends LmiotTitleBar {

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
