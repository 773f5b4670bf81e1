// Stand-in for com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration, on androidx RecyclerView.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a vertical list: leaves room above the first row of each section for its header, draws the
 * headers there, and keeps the header of the section at the top pinned, pushed up by the next one.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {
    private final StickyRecyclerHeadersAdapter adapter;
    /**
     * Each header id is made and bound once, at the first position that needs it, and kept; this
     * stub has no invalidateHeaders() to drop the cache, unlike the library, so a header whose
     * data changes keeps its first binding.
     */
    private final LongSparseArray<RecyclerView.ViewHolder> headers = new LongSparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsSection(int position) {
        if (adapter.getHeaderId(position) < 0) return false;
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private View header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View view = holder.itemView;
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // before the list's first layout its width is still 0: measure against the screen then
            int width = (parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels)
                    - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0, view.getLayoutParams().width);
            int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0, view.getLayoutParams().height);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Room is always left above the row, as in a top-down vertical list; the library also
        // handles horizontal and reversed layouts.
        if (position != RecyclerView.NO_POSITION && position < adapter.getItemCount() && startsSection(position)) {
            outRect.set(0, header(parent, position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = adapter.getItemCount();
        long pinnedId = Long.MIN_VALUE;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count || adapter.getHeaderId(position) < 0) continue;
            long id = adapter.getHeaderId(position);
            boolean first = pinnedId == Long.MIN_VALUE;
            if (!first && !startsSection(position)) continue;
            View header = header(parent, position);
            int top = child.getTop() - header.getHeight();
            if (first) {
                // the topmost visible section: pinned at the top, pushed up by the next header
                top = Math.max(parent.getPaddingTop(), top);
                View next = nextSectionChild(parent, i, id, count);
                if (next != null) top = Math.min(top, next.getTop() - header(parent, parent.getChildAdapterPosition(next)).getHeight() - header.getHeight());
                pinnedId = id;
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private View nextSectionChild(RecyclerView parent, int from, long id, int count) {
        for (int j = from + 1; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position < count && startsSection(position) && adapter.getHeaderId(position) != id) return child;
        }
        return null;
    }
}
