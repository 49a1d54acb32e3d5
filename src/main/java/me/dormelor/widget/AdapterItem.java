package me.dormelor.widget;

/**
 * G is the group row type, C the child row type.
 */
public interface AdapterItem<G extends SwipeItem ,C>{
	
	int getLayoutItemRes(Level level);
	
	void transform(ViewHolder holder, G item, int groupPosition);

	void transform(ViewHolder holder, C item, int groupPosition,int childPosition);
}
