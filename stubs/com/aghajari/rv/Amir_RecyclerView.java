// Stand-in for the Amir_RecyclerView B4A library: wraps the RecyclerView stand-in as a list
// (one item per row) or a grid (span items per row), with a divider and scroll bar settings.
package com.aghajari.rv;

import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Amir_RecyclerView extends AbsObjectWrapper<RecyclerView> {
    /** Values of getLayoutType(). */
    public static final int LAYOUT_LIST = 0;
    public static final int LAYOUT_GRID = 1;

    private int layoutType = LAYOUT_LIST;
    private int spanCount = 1;
    private int scrollBarSize = -1;

    /** The app names a style that it does not ship; the platform's look is kept. */
    public void SetRecyclerViewStyle(BA ba, String styleName) {
    }

    public InitializerBuilder Initializer(BA ba, String eventName) {
        return new InitializerBuilder(ba);
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getLayoutSpanCount() {
        return spanCount;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        getObject().setAdapter(adapter);
    }

    public void RemoveView() {
        ViewParent parent = getObject().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(getObject());
        }
    }

    public void SendToBack() {
        RecyclerView view = getObject();
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(view, 0, lp);
        }
    }

    public DividerBuilder DividerHorizontal() {
        return new DividerBuilder();
    }

    public ScrollSettings getScrollSettings() {
        return new ScrollSettings();
    }

    public class InitializerBuilder {
        private final BA ba;
        private int type = LAYOUT_LIST;
        private int span = 1;

        InitializerBuilder(BA ba) {
            this.ba = ba;
        }

        public InitializerBuilder ListView() {
            type = LAYOUT_LIST;
            span = 1;
            return this;
        }

        public InitializerBuilder GridView(int spanCount) {
            type = LAYOUT_GRID;
            span = Math.max(1, spanCount);
            return this;
        }

        /** Vertical is the only orientation. */
        public InitializerBuilder Vertical() {
            return this;
        }

        public void Build() {
            RecyclerView view = new RecyclerView(ba.context);
            view.setSpanCount(span);
            if (scrollBarSize >= 0) {
                view.setScrollBarSize(scrollBarSize);
            }
            layoutType = type;
            spanCount = span;
            setObject(view);
        }
    }

    public class DividerBuilder {
        private int color;
        private int left;
        private int right;
        private int size;

        public DividerBuilder Color(int color) {
            this.color = color;
            return this;
        }

        public DividerBuilder Margin2(int left, int right) {
            this.left = left;
            this.right = right;
            return this;
        }

        public DividerBuilder Size(int size) {
            this.size = size;
            return this;
        }

        public void Build() {
            getObject().setDivider(color, left, right, size);
        }
    }

    public class ScrollSettings {
        public void setScrollBarSize(int size) {
            scrollBarSize = size;
            if (IsInitialized()) {
                getObject().setScrollBarSize(size);
            }
        }
    }
}
