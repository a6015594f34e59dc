/*
 * A linear RecyclerView layout manager whose vertical scrolling can be switched off at runtime.
 */
package com.welronor.song.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SongListLayoutManager extends LinearLayoutManager {

    /**
     * Starts true; when false, canScrollVertically reports false even where the base class would
     * allow scrolling.
     */
    private boolean scrollEnabled = true;

    public SongListLayoutManager(Context context) {
        super(context);
    }

    public SongListLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // 滚动开关
        return scrollEnabled && super.canScrollVertically();
    }
}
