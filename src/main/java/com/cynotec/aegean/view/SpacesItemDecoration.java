/*
 * Gives every list item the same four margins, read by key from a caller-supplied map each time
 * RecyclerView asks for offsets.
 */
package com.cynotec.aegean.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * 列表项间距。键为 "top_space"、"bottom_space"、"left_space"、"right_space"，值为像素；缺少的键按 0 处理。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final HashMap<String, Integer> mSpaceValues;

    public SpacesItemDecoration(HashMap<String, Integer> spaceValues) {
        // The map is kept by reference, not copied, so later changes to it show up at the next
        // offset pass.
        this.mSpaceValues = spaceValues;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A map holding only top_space=10 gives top 10, with left, right and bottom all 0.
        outRect.top = getSpace("top_space");
        outRect.bottom = getSpace("bottom_space");
        outRect.left = getSpace("left_space");
        outRect.right = getSpace("right_space");
    }

    private int getSpace(String key) {
        Integer value = mSpaceValues.get(key);
        return value == null ? 0 : value;
    }
}
