// Stand-in for the Amir_RVAdapter B4A library: a RecyclerView adapter whose items are B4A panels,
// raising <prefix>_GetItemCount, _OnCreateViewHolder(panel, viewType), _OnBindViewHolder(panel,
// position) and _OnItemClick(panel, position) synchronously on the given BA.
package com.aghajari.rv;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter> {
    /** Items are shown once (the only mode). */
    public static final int LOOP_NEVER = 0;

    public void Initialize(BA ba, String eventPrefix, int loop) {
        setObject(new PanelAdapter(ba, eventPrefix));
    }

    public RippleBuilder Ripple() {
        return new RippleBuilder();
    }

    public class RippleBuilder {
        private int color = Color.GRAY;
        private float alpha = 1f;

        public RippleBuilder Color(int color) {
            this.color = color;
            return this;
        }

        public RippleBuilder Alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** The platform ripple has its own duration. */
        public RippleBuilder Duration(int duration) {
            return this;
        }

        public void Build() {
            int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
            ((PanelAdapter) getObject()).rippleColor = (color & 0xFFFFFF) | (a << 24);
        }
    }

    private static final class PanelAdapter extends RecyclerView.Adapter {
        private final BA ba;
        private final String prefix;
        private Integer rippleColor;

        PanelAdapter(BA ba, String prefix) {
            this.ba = ba;
            this.prefix = prefix;
        }

        @Override
        public int getItemCount() {
            Object count = ba.raiseEvent(null, prefix + "_GetItemCount");
            return count instanceof Number ? ((Number) count).intValue() : 0;
        }

        @Override
        public View onCreateItem(ViewGroup parent, int width, int height) {
            BALayout holder = new BALayout(parent.getContext());
            holder.setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
            if (rippleColor != null) {
                holder.setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null,
                        new ColorDrawable(Color.WHITE)));
            }
            ba.raiseEvent(null, prefix + "_OnCreateViewHolder", holder, 0);
            return holder;
        }

        @Override
        public void onBindItem(View item, int position) {
            ba.raiseEvent(null, prefix + "_OnBindViewHolder", item, position);
        }

        @Override
        public void onItemClick(View item, int position) {
            ba.raiseEvent(null, prefix + "_OnItemClick", item, position);
        }
    }
}
