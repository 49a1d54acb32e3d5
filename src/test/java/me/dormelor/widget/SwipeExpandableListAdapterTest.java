/*
 * Runs SwipeExpandableListAdapter inside a Robolectric activity against a real ExpandableListView,
 * using a small Group type and an adapter that writes names into text1. Each test changes the
 * groups or children through the adapter, then reads the visible rows back as one space-separated
 * string, so that each assertion checks both the data and the row order.
 */
package me.dormelor.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeExpandableListAdapterTest {
    /**
     * Children are kept in a resizable ArrayList rather than the fixed-size Arrays.asList view.
     */
    static class Group implements SwipeItem {
        final String name;
        final List<String> children;

        Group(String name, String... children) {
            this.name = name;
            this.children = new ArrayList<>(Arrays.asList(children));
        }

        public List<?> getChildItemList() {
            return children;
        }
    }

    static class Adapter extends SwipeExpandableListAdapter<Group, String> {
        Adapter(Context context) {
            super(context);
        }

        Adapter(Context context, List<Group> groups) {
            super(context, groups);
        }

        /**
         * Both platform layouts contain android.R.id.text1, which both transform methods and text
         * read.
         */
        public int getLayoutItemRes(Level level) {
            return level == Level.ONE ? android.R.layout.simple_expandable_list_item_1 : android.R.layout.simple_list_item_1;
        }

        public void transform(ViewHolder holder, Group item, int groupPosition) {
            text(holder.getRootView()).setText(item.name);
        }

        public void transform(ViewHolder holder, String item, int groupPosition, int childPosition) {
            text(holder.getRootView()).setText(item);
        }
    }

    private Activity activity;
    private ExpandableListView list;
    private Adapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ExpandableListView(activity);
        activity.setContentView(list);
        // Tests start from group A with children a1 and a2 and group B with b1, both collapsed.
        adapter = new Adapter(activity, new ArrayList<>(Arrays.asList(new Group("A", "a1", "a2"), new Group("B", "b1"))));
        list.setAdapter(adapter);
    }

    private static TextView text(View row) {
        return row.findViewById(android.R.id.text1);
    }

    private String shown() {
        // Idling the main looper runs the pending layout before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder rows = new StringBuilder();
        // Only rows attached to the list are read, so a scrolled list yields just its visible
        // part.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(list.getChildAt(i)).getText()).append(' ');
        }
        // trim drops the trailing space, and a list with no rows gives an empty string.
        return rows.toString().trim();
    }

    @Test
    public void showsGroupsAndTheirChildRows() {
        list.expandGroup(0);
        assertEquals("A a1 a2 B", shown());
        // the Level.ONE layout indents its text further than the Level.TWO one
        assertTrue(list.getChildAt(0).getPaddingLeft() > list.getChildAt(1).getPaddingLeft());
        // A null convertView inflates a new row; passing that row back must reuse it through its
        // tag and rewrite its text to B.
        View row = adapter.getGroupView(0, false, null, list);
        assertSame(row, adapter.getGroupView(1, false, row, list));
        assertEquals("B", text(row).getText());
    }

    @Test
    public void replacesAndAppendsGroups() {
        adapter = new Adapter(activity);
        list.setAdapter(adapter);
        // On an empty adapter updateMore appends both groups, while update below replaces them
        // all.
        adapter.updateMore(Arrays.asList(new Group("A"), new Group("B")));
        assertEquals("A B", shown());
        adapter.update(Arrays.asList(new Group("C")));
        assertEquals("C", shown());
    }

    @Test
    public void insertsAndRemovesGroups() {
        adapter.addGroupItem(1, new Group("C"));
        assertEquals("A C B", shown());
        adapter.removeGroupItem(0);
        assertEquals("C B", shown());
    }

    @Test
    public void removesChildRowsAndTheGroupWithItsLast() {
        // Unlike list.expandGroup, this expands every group at once.
        adapter.expandGroup(list);
        adapter.removeItem(0, 0);
        assertEquals("A a2 B b1", shown());
        // Removing b1, B's only child, takes group B's row away too.
        adapter.removeItem(1, 0);
        assertEquals("A a2", shown());
        // a scrolled list keeps its place
        for (int i = 0; i < 20; i++) {
            // Each insert at index 1 pushes earlier groups down, so index k holds G(20-k), and
            // group 5 is G15.
            adapter.addGroupItem(1, new Group("G" + i, "x", "y"));
        }
        list.setSelection(10);
        shown();
        adapter.removeItem(5, 0);
        assertTrue(shown().startsWith("G11 G10"));
    }

    @Test
    public void expandsEveryPresentGroup() {
        // Groups start collapsed, so only group rows show.
        assertEquals("A B", shown());
        adapter.expandGroup(list);
        assertEquals("A a1 a2 B b1", shown());
    }

    @Test
    public void refusesANullGroup() {
        // The constructor rejects the null entry and fails with a RuntimeException carrying this
        // message.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new Adapter(activity, Arrays.asList(new Group("A"), null)));
        assertEquals("Group entity must implements SwipeItem!", e.getMessage());
    }
}
