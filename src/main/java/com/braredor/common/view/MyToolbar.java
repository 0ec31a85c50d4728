/*
 * Toolbar subclass with only the attribute-set constructor, so it is created by layout inflation.
 */
package com.braredor.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class MyToolbar extends Toolbar {
    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
