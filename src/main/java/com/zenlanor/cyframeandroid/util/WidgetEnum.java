/*
 * Enumerations naming the list item styles and grid item styles that view creators choose from.
 */
package com.zenlanor.cyframeandroid.util;

/**
 * 列表项与宫格项的样式
 */
public class WidgetEnum {
	public enum ListItemEnum {
		STYLE1, STYLE2, STYLE3, STYLE4, STYLE5
	}

	public enum GridViewItemEnum {
		GRID_STYLE1, GRID_STYLE2, GRID_STYLE3
	}
}
