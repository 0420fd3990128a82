// Stand-in for androidx RecyclerView (served only as an AAR): a vertical ScrollView holding one
// container that shows every item of its adapter (no recycling), span items per row, with an
// optional divider line between rows. Items keep their own layout params; the row heights come
// from each item's layout params height.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    /** What the recycler asks its adapter for, one item at a time. */
    public abstract static class Adapter {
        public abstract int getItemCount();

        /** Creates an item whose layout params are (width, height); not yet attached. */
        public abstract View onCreateItem(ViewGroup parent, int width, int height);

        /** Fills an attached item; it may change its layout params height. */
        public abstract void onBindItem(View item, int position);

        public abstract void onItemClick(View item, int position);
    }

    private final Content content;
    private Adapter adapter;
    private boolean bound;
    private int spanCount = 1;

    public RecyclerView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(true);
        content = new Content(context);
        addView(content, new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,
                ScrollView.LayoutParams.WRAP_CONTENT));
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        content.requestLayout();
    }

    public void setDivider(int color, int marginLeft, int marginRight, int size) {
        content.paint.setColor(color);
        content.dividerLeft = marginLeft;
        content.dividerRight = marginRight;
        content.dividerSize = Math.max(0, size);
        content.requestLayout();
        content.invalidate();
    }

    /** Binds every item now when the width is known, else once the recycler gets its size. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        bound = false;
        content.removeAllViews();
        int width = knownWidth();
        if (width > 0) {
            bindAll(width);
        }
    }

    private int knownWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        return lp != null && lp.width > 0 ? lp.width : 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (adapter != null && !bound && w > 0) {
            Adapter pending = adapter;
            post(() -> {
                if (adapter == pending && !bound) {
                    bindAll(getWidth());
                }
            });
        }
    }

    private void bindAll(int width) {
        bound = true;
        int itemWidth = width / spanCount;
        int itemHeight = spanCount > 1
                ? itemWidth
                : Math.round(60 * getResources().getDisplayMetrics().density);
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            View item = adapter.onCreateItem(content, itemWidth, itemHeight);
            content.addView(item);
            adapter.onBindItem(item, position);
            final int clicked = position;
            final Adapter owner = adapter;
            item.setOnClickListener(v -> owner.onItemClick(v, clicked));
        }
    }

    /** Places the items in rows of spanCount, each row as high as its highest item. */
    private final class Content extends ViewGroup {
        final Paint paint = new Paint();
        int dividerLeft, dividerRight, dividerSize;

        Content(Context context) {
            super(context);
            setWillNotDraw(false);
        }

        private int itemHeight(View child) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            return lp != null && lp.height > 0 ? lp.height : 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int cell = width / spanCount;
            int total = 0;
            for (int i = 0; i < getChildCount(); i += spanCount) {
                int row = 0;
                for (int j = i; j < Math.min(i + spanCount, getChildCount()); j++) {
                    View child = getChildAt(j);
                    int h = itemHeight(child);
                    child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                    row = Math.max(row, h);
                }
                total += row + (i + spanCount < getChildCount() ? dividerSize : 0);
            }
            setMeasuredDimension(width, total);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cell = (r - l) / spanCount;
            int top = 0;
            for (int i = 0; i < getChildCount(); i += spanCount) {
                int row = 0;
                for (int j = i; j < Math.min(i + spanCount, getChildCount()); j++) {
                    View child = getChildAt(j);
                    int left = (j - i) * cell;
                    child.layout(left, top, left + cell, top + child.getMeasuredHeight());
                    row = Math.max(row, child.getMeasuredHeight());
                }
                top += row + dividerSize;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (dividerSize <= 0) {
                return;
            }
            int top = 0;
            for (int i = 0; i + spanCount < getChildCount(); i += spanCount) {
                int row = 0;
                for (int j = i; j < i + spanCount; j++) {
                    row = Math.max(row, getChildAt(j).getMeasuredHeight());
                }
                top += row;
                canvas.drawRect(dividerLeft, top, getWidth() - dividerRight, top + dividerSize, paint);
                top += dividerSize;
            }
        }
    }
}
