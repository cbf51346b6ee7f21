// Stand-in for the skeleton-loading library's RecyclerViewSkeletonScreen (not served here): no
// placeholder rows are drawn, the RecyclerView keeps its own adapter, and hide does nothing.
package com.ethanhua.skeleton;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen {
    private RecyclerViewSkeletonScreen() {
    }

    public void show() {
    }

    public void hide() {
    }

    public static class Builder {
        Builder(RecyclerView recyclerView) {
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            return this;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            return this;
        }

        /**
         * The count is ignored here, while the library shows this many placeholder rows.
         */
        public Builder count(int itemCount) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen();
            screen.show();
            return screen;
        }
    }
}
