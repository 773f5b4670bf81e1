// Stand-in for com.zhy.view.flowlayout.TagFlowLayout: only inflated from item_attribute_entity.xml, never given tags.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** An empty container: the app adds no children to it, so rows of tags are never laid out. */
public class TagFlowLayout extends FrameLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
