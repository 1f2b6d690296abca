/*
 * Checks EventForwarder's view-facing kinds: wrappers that reject a null EditText or TextView, and
 * a presenter callback that skips the root menu and closes a submenu chain. It also covers an
 * action-menu callback that asks toolbar menu providers in turn. The last test covers an insets
 * listener on CoordinatorLayout that stores insets, toggles status-bar drawing and dispatches to
 * child behaviors. Listener fields are assigned directly between calls to show the behavior before
 * and after each one is set.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentMenuProvider;

import common.EventRelay;
import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsData;
import layout.ChildLayoutParams;
import menus.MenuModel;
import menus.ModelCallback;
import menus.PresenterCallback;
import menus.SubMenuModel;
import text.TextViewHelper;
import toolbar.MenuPresenterHost;
import toolbar.ToolbarClickRelay;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ViewTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void viewHelpersWrapNonNullViews() {
        EditText edit = new EditText(context);
        assertSame(edit, ((EventRelay) new EventForwarder(edit).target).editText);
        TextView text = new TextView(context);
        assertSame(text, ((TextViewHelper) new EventForwarder(text).target).textView);
        // A null view fails at construction with a NullPointerException whose message names the
        // parameter.
        assertEquals("editText cannot be null", assertThrows(NullPointerException.class, () -> new EventForwarder((EditText) null)).getMessage());
        assertEquals("textView cannot be null", assertThrows(NullPointerException.class, () -> new EventForwarder((TextView) null)).getMessage());
    }

    @Test
    public void presenterCallbacksSkipRootAndCloseSubMenuChain() {
        MenuPresenterHost host = new MenuPresenterHost();
        host.rootMenu = new MenuModel();
        // A two-level submenu chain that leads back to the root menu.
        SubMenuModel sub = new SubMenuModel(new SubMenuModel(host.rootMenu, new RoboMenuItem()), new RoboMenuItem());
        EventForwarder forwarder = new EventForwarder(0, host);
        // With no callback set, selection returns false.
        assertFalse(forwarder.onItemSelected(sub));
        host.callback = new PresenterCallback() {
            public boolean onItemSelected(MenuModel menu) { return calls.add("selected"); }
            public void onItemCheckedChanged(MenuModel menu, boolean isChecked) { calls.add("checked " + isChecked); }
        };
        // The root menu is never forwarded: selection returns false and records nothing, while the
        // submenu reaches the callback.
        assertFalse(forwarder.onItemSelected(host.rootMenu));
        assertTrue(forwarder.onItemSelected(sub));
        // For the root, the checked change reaches the callback but nothing is closed. For a
        // submenu, the chain's root is also marked closed.
        forwarder.onItemCheckedChanged(host.rootMenu, false);
        assertFalse(host.rootMenu.closed);
        forwarder.onItemCheckedChanged(sub, true);
        assertTrue(host.rootMenu.closed);
        assertEquals(List.of("selected", "checked false", "checked true"), calls);
    }

    @Test
    public void actionMenuAsksProvidersInTurn() {
        ActionMenuView view = new ActionMenuView(context);
        EventForwarder forwarder = new EventForwarder(0, view);
        MenuModel menu = new MenuModel();
        MenuItem item = new RoboMenuItem();
        // With no click listener set, both calls are quiet no-ops.
        assertFalse(forwarder.onMenuItemSelected(menu, item));
        forwarder.onMenuModeChanged(menu);
        Toolbar toolbar = new Toolbar();
        view.menuItemClickListener = new ToolbarClickRelay(toolbar);
        FragmentManager declines = new FragmentManager();
        // Providers are asked in order until one's fragment manager handles the item. This handler
        // records the call and then declines.
        declines.menuHandlers.add(() -> calls.add("declined") && false);
        toolbar.menuHost.providers.add(new FragmentMenuProvider(declines));
        assertFalse(forwarder.onMenuItemSelected(menu, item));
        FragmentManager handles = new FragmentManager();
        handles.menuHandlers.add(() -> calls.add("handled"));
        toolbar.menuHost.providers.add(new FragmentMenuProvider(handles));
        // The declining provider is asked again before the second provider handles the item, which
        // is why "declined" appears twice in the trace.
        assertTrue(forwarder.onMenuItemSelected(menu, item));
        view.menuCallback = new ModelCallback() {
            public boolean onMenuItemSelected(MenuModel m, MenuItem i) { return false; }
            public void onMenuModeChanged(MenuModel m) { calls.add("mode " + (m == menu)); }
        };
        // Mode changes reach menuCallback with the same menu instance.
        forwarder.onMenuModeChanged(menu);
        assertEquals(List.of("declined", "declined", "handled", "mode true"), calls);
    }

    @Test
    public void insetsStoredOnceAndRelaidOut() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        View child = new View(context);
        child.setFitsSystemWindows(true);
        layout.addView(child);
        // The first layout pass clears the pending layout request, so a later isLayoutRequested
        // shows a new request.
        layout.layout(0, 0, 100, 100);
        EventForwarder forwarder = new EventForwarder(0, layout);
        WindowInsetsData insets = new WindowInsetsData(new InsetsImpl(24, false));
        // Insets built from InsetsImpl(24, false) are returned and stored. They turn status-bar
        // background drawing on, which also clears willNotDraw, and they request a new layout.
        assertSame(insets, forwarder.onApplyInsets(layout, insets));
        assertSame(insets, layout.lastInsets);
        assertTrue(layout.drawStatusBarBackground && !layout.willNotDraw() && layout.isLayoutRequested());
        layout.layout(0, 0, 100, 100);
        // Passing the same insets again changes nothing, so no new layout is requested.
        forwarder.onApplyInsets(layout, insets);
        assertFalse(layout.isLayoutRequested());
        // Insets built from InsetsImpl(0, true) turn status-bar drawing off, set willNotDraw, and
        // request a layout again.
        forwarder.onApplyInsets(layout, new WindowInsetsData(new InsetsImpl(0, true)));
        assertTrue(!layout.drawStatusBarBackground && layout.willNotDraw() && layout.isLayoutRequested());
        List<View> seen = new ArrayList<>();
        WindowInsetsData consumed = new WindowInsetsData(new InsetsImpl(8, true));
        for (int i = 0; i < 2; i++) {
            View fitted = new View(context);
            fitted.setFitsSystemWindows(true);
            layout.addView(fitted);
            ((ChildLayoutParams) fitted.getLayoutParams()).behavior = (InsetsListener) (view, given) -> { seen.add(view); return consumed; };
        }
        // Only the child at index 1 sees the insets. The first child has no behavior, and dispatch
        // stops once a behavior returns consumed insets, so the child at index 2 is never called.
        assertSame(consumed, forwarder.onApplyInsets(layout, new WindowInsetsData(new InsetsImpl(8, false))));
        assertEquals(List.of(layout.getChildAt(1)), seen);
    }
}
