package me.dormelor.widget;

/**
 * C is the group row type, D the child row type.
 */
public interface AdapterItem<C extends SwipeItem ,D>{
	
	int getLayoutItemRes(Level level);
	
	void transform(ViewHolder holder, C item, int groupPosition);

	void transform(ViewHolder holder, D item, int groupPosition,int childPosition);
}
