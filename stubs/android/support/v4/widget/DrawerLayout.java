// Stand-in for the support library's DrawerLayout: the first child is the content, the second the
// drawer, hidden until openDrawer shows it over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(View.GONE);
    }

    /**
     * Gravity is ignored here; the support library's DrawerLayout opens the drawer whose
     * layout_gravity matches it.
     */
    public void openDrawer(int gravity) {
        getChildAt(1).setVisibility(View.VISIBLE);
    }
}
