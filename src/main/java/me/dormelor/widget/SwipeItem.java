/*
 * Gives the adapter each group's children, which it counts, indexes, removes and casts.
 */
package me.dormelor.widget;

import java.util.List;

public interface SwipeItem {
	List<?> getChildItemList();

}
