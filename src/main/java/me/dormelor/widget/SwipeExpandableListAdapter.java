/*
 * Feeds an ExpandableListView from a list of group items, each carrying its own child list.
 * Subclasses supply a layout per Level and fill rows through the two transform methods, which
 * getGroupView and getChildView call with a ViewHolder and the item at that position. The update,
 * add and remove methods change the held list in place and then call notifyDataSetChanged so the
 * list redraws.
 */
package me.dormelor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public abstract class SwipeExpandableListAdapter<G extends SwipeItem, C> extends BaseExpandableListAdapter implements AdapterItem<G, C> {
    private List<G> mDataList;
    private LayoutInflater mInflater;
    protected Context context;

    public SwipeExpandableListAdapter(Context context) {
        // A fresh ArrayList lets the mutating methods work when no data is given.
        this(context, new ArrayList<G>());
    }

    public SwipeExpandableListAdapter(Context context, List<G> objects) {
        super();
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        // The caller's list is stored by reference, so later changes by either side are shared.
        this.mDataList = objects;
        checkGroupItems();
    }

    private void checkGroupItems() {
        for (G el : mDataList) {
            if (!(el instanceof SwipeItem)) {
                throw new RuntimeException("Group entity must implements SwipeItem!");
            }
        }
    }

    /**
     * Replaces the contents in place: clear, then append and notify through updateMore.
     */
    public void update(List<G> datas) {
        mDataList.clear();
        updateMore(datas);
    }

    public void updateMore(List<G> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void addGroupItem(int groupPosition, G item) {
        mDataList.add(groupPosition, item);
        notifyDataSetChanged();
    }

    public void removeGroupItem(int pos) {
        mDataList.remove(pos);
        notifyDataSetChanged();
    }

    public List getDataList() {
        return mDataList;
    }

    /**
     * Expands only the groups counted at call time, so call it again after the data changes.
     */
    public void expandGroup(ExpandableListView elv) {
        int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            elv.expandGroup(i);
        }
    }

    /**
     * A group with two or more children loses just that child. A group with exactly one child is
     * removed whole, so removeItem(2, 0) on a one-child group 2 shifts group 3 to position 2.
     */
    public void removeItem(int groupPosition, int childPosition) {
        G el = mDataList.get(groupPosition);
        if (el.getChildItemList().size() > 1) {
            el.getChildItemList().remove(childPosition);
        } else {
            // last child gone: drop the whole group
            mDataList.remove(groupPosition);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        G g = mDataList.get(groupPosition);
        return g.getChildItemList().size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return mDataList.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        G g = mDataList.get(groupPosition);
        // Unchecked cast: a child of another type fails only where the caller uses it as C.
        return (C) g.getChildItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change when rows shift, which is why hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child index is used, so children in different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                getLayoutItemRes(Level.ONE), groupPosition);
        G g = mDataList.get(groupPosition);
        transform(viewHolder, g, groupPosition);
        return viewHolder.getRootView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The ViewHolder gets the child index, not the group index.
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                getLayoutItemRes(Level.TWO), childPosition);
        Object item = mDataList.get(groupPosition).getChildItemList().get(childPosition);

        transform(viewHolder, (C) item, groupPosition, childPosition);

        return viewHolder.getRootView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when there are zero groups.
        return false;
    }

}
