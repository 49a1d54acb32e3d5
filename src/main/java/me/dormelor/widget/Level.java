/*
 * ONE asks getLayoutItemRes for the group-row layout, TWO for the child-row layout.
 */
package me.dormelor.widget;

public enum Level {
	ONE,TWO
}
