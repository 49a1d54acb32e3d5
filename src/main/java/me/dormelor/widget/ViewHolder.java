/*
 * Inflates a row layout once and stores its holder in that view's tag, so that get can hand back
 * the same holder when a list passes the row in again.
 */
package me.dormelor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one row view, kept in the row's tag so that a recycled row is reused, not inflated again.
 */
public class ViewHolder {
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // get reads this tag back with a cast, so any convertView given to it must have been built
        // here.
        mConvertView.setTag(this);
    }

    /**
     * position is the row's place in its group or list; the holder does not keep it.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return mConvertView;
    }
}
