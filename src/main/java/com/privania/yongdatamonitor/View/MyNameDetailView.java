/*
 * Builds a horizontal row in code from two TextViews. The name fills the free width, and the
 * detail sits at the right end, sized to its text. Taps anywhere on the row go to the listener set
 * through setOnItemClickListener. setDetail changes only the right-hand text.
 */
package com.privania.yongdatamonitor.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: the name from the layout's android:text on the left, a detail text on the right.
 * A tap goes to the row's listener.
 */
public class MyNameDetailView extends LinearLayout {
    private TextView mDetail;
    private onItemClickListener mOnItemClickListener;

    public MyNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads only android:text from the XML attributes. Index 0 is that attribute's place in
        // this one-element array.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView name = new TextView(context);
        name.setText(array.getText(0));
        // A TypedArray must be recycled once read, because the framework reuses it.
        array.recycle();
        // Width 0 with weight 1 gives the name all the space the detail leaves, which pushes the
        // detail to the right edge.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDetail = new TextView(context);
        addView(mDetail);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view);
                }
            }
        });
    }

    public void setDetail(String detail) {
        mDetail.setText(detail);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onItemClick(View view);

        /**
         * onChecked is part of the interface, but this view never calls it.
         */
        void onChecked(boolean check);
    }
}
