// Stand-in for the B4A runtime's TabStripViewPager: a row of tab titles over pages. LoadLayout
// adds a page (a panel filling the pager below the tabs) with its title; ScrollTo shows a page
// and raises PageSelected, as a swipe would.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.ArrayList;

public class TabStripViewPager extends ViewWrapper<LinearLayout> {
    private LinearLayout tabs;
    private BALayout pages;
    private final ArrayList<TextView> titles = new ArrayList<>();
    private int current = -1;
    private String eventName;

    @Override
    protected View createView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new LinearLayout(context);
        tabs.setBackgroundColor(0xFF1B1B1B);
        root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.DipToCurrent(48)));
        pages = new BALayout(context);
        root.addView(pages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    protected void wireEvents(anywheresoftware.b4a.BA ba, String eventName) {
        super.wireEvents(ba, "");
        this.eventName = eventName.toLowerCase(anywheresoftware.b4a.BA.cul);
    }

    public void LoadLayout(String layoutFile, CharSequence title) throws Exception {
        int index = titles.size();
        BALayout page = new BALayout(getObject().getContext());
        pages.addView(page, new BALayout.LayoutParams(0, 0, getWidth(), getHeight() - Common.DipToCurrent(48)));
        TextView t = new TextView(getObject().getContext());
        t.setText(title);
        t.setGravity(Gravity.CENTER);
        t.setOnClickListener(v -> ScrollTo(index, true));
        tabs.addView(t, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        titles.add(t);
        LayoutBuilder.loadLayout(layoutFile, ba, page);
        if (current == -1)
            current = 0;
        showCurrent();
    }

    private void showCurrent() {
        for (int i = 0; i < titles.size(); i++) {
            pages.getChildAt(i).setVisibility(i == current ? View.VISIBLE : View.GONE);
            titles.get(i).setTextColor(i == current ? Color.WHITE : Color.GRAY);
        }
    }

    /**
     * The smooth flag is ignored here, so the page is switched at once, while a platform ViewPager
     * animates the move to the new page when smooth is true.
     */
    public void ScrollTo(int index, boolean smooth) {
        if (index == current)
            return;
        current = index;
        showCurrent();
        ba.raiseEvent(getObject(), eventName + "_pageselected", index);
    }
}
