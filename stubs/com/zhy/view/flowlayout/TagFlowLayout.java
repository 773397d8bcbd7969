// Stand-in for the FlowLayout library (com.zhy.view.flowlayout), written from this project's callers.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose children are the tag views of a TagAdapter; a tap on a tag reports its
 * position to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private final TagAdapter.OnDataChangedListener dataChangedListener = new TagAdapter.OnDataChangedListener() {
        @Override
        public void onChanged() {
            rebuildTags();
        }
    };

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(dataChangedListener);
        rebuildTags();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void rebuildTags() {
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final View tag = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final int position = i;
            // A tap here only reports the position, unlike the library's TagFlowLayout, which also
            // keeps track of which tags are selected.
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }
}
