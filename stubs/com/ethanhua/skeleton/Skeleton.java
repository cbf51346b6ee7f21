// Stand-in for the skeleton-loading library's Skeleton (not served here): binding a RecyclerView
// gives a skeleton builder whose screen shows nothing extra.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
