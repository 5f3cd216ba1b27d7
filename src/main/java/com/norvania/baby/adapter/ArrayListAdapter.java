/*
 * Base list adapter that keeps its rows in its own ArrayList, so subclasses supply only getView;
 * row IDs equal positions.
 */
package com.norvania.baby.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected ArrayList<T> items = new ArrayList<T>();

	/**
	 * A null list is ignored and the current rows stay; otherwise the contents are copied in and
	 * the list is refreshed.
	 */
	public void setItems(List<T> list) {
		if (list != null) {
			items.clear();
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
