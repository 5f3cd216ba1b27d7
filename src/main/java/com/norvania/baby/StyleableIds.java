/*
 * Holds fixed ID arrays for four view names, plus index constants that name each slot in those
 * arrays.
 */
package com.norvania.baby;

public final class StyleableIds {

	/**
	 * Each index constant is a position in the array with the same prefix, so HeaderView_showBack
	 * = 6 reads the seventh and last HeaderView entry; reordering an array means renumbering its
	 * indices.
	 */
	public static final int HeaderView_title = 0;
	public static final int HeaderView_functionOnClick = 1;
	public static final int HeaderView_functionIcon = 2;
	public static final int HeaderView_functionText = 3;
	public static final int HeaderView_functionTextSize = 4;
	public static final int HeaderView_functionTextColor = 5;
	public static final int HeaderView_showBack = 6;
	public static final int SwipeLayout_drag_edge = 0;
	public static final int SwipeLayout_show_mode = 1;
	public static final int DateWheel_wheelType = 0;
	public static final int DateWheel_textColor = 1;
	public static final int DateWheel_textSize = 2;
	public static final int ToggleButton_borderWidth = 0;
	public static final int ToggleButton_offBorderColor = 1;
	public static final int ToggleButton_offColor = 2;
	public static final int ToggleButton_onColor = 3;
	public static final int ToggleButton_spotColor = 4;
	/**
	 * Entries ascend within each array, and the index constants above address them purely by
	 * position.
	 */
	public static final int[] DateWheel = new int[] { 0x7F010002,
			0x7F010003, 0x7F010004 };
	public static final int[] HeaderView = new int[] { 0x7F010005,
			0x7F010006, 0x7F010007, 0x7F010008, 0x7F010009, 0x7F01000A, 0x7F01000B };

	public static final int[] SwipeLayout = new int[] { 0x7F010000,
			0x7F010001 };
	public static final int[] ToggleButton = new int[] { 0x7F01000C,
			0x7F01000D, 0x7F01000E, 0x7F01000F, 0x7F010010 };

}
