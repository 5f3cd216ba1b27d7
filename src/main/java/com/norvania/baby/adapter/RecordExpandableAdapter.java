/*
 * Expandable list adapter showing months as groups and their days as children, each day row
 * holding a vertical stack of record rows. The list's own recycling does not cover record rows:
 * bindRecords grows or shrinks each day's LinearLayout and parks removed rows in a shared pool,
 * which obtainView draws from before it inflates. Until setMonths is called the list has no
 * groups.
 */
package com.norvania.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.norvania.baby.R;
import com.norvania.baby.bean.DayRecord;
import com.norvania.baby.bean.MonthRecord;
import com.norvania.baby.bean.Record;

import java.util.LinkedList;
import java.util.List;

public class RecordExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<MonthRecord> months;
	/**
	 * Pool of detached record rows, each already tagged with its RecordHolder, shared by all day
	 * rows.
	 */
	private List<View> recycledViews;

	public RecordExpandableAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		recycledViews = new LinkedList<View>();
	}

	/**
	 * Reuses the oldest pooled row if there is one, otherwise inflates a new row and attaches its
	 * holder as the tag, so callers can always cast getTag to RecordHolder.
	 */
	private View obtainView() {
		View convertView;
		if (recycledViews.size() > 0) {
			convertView = recycledViews.remove(0);
		} else {
			convertView = inflater.inflate(R.layout.item_record, null);
			convertView.setTag(new RecordHolder(convertView));
		}
		return convertView;
	}

	/**
	 * Leaves the group with exactly one row per record, and a null list counts as empty. For
	 * example, with five rows and three records, rows 3 and 4 go to the pool and are removed, and
	 * rows 0-2 are rebound. Missing rows are appended in order, so row i always shows record i,
	 * and a null record leaves its reused row showing old content. Only the first row shows the
	 * date; the first row hides its top line and the last hides its bottom line.
	 */
	private void bindRecords(LinearLayout group, List<Record> records, String date) {
		int childCount = group.getChildCount();
		int size = records != null ? records.size() : 0;
		// 回收视图
		if (childCount > size) {
			for (int i = size; i < childCount; i++) {
				recycledViews.add(group.getChildAt(i));
			}
			group.removeViews(size, childCount - size);
		}
		// 设置并绑定视图
		for (int i = 0; i < size; i++) {
			View convertView = group.getChildAt(i);
			RecordHolder holder;
			if (convertView != null) {
				holder = (RecordHolder) convertView.getTag();
			} else {
				convertView = obtainView();
				holder = (RecordHolder) convertView.getTag();
				group.addView(convertView);
			}
			Record record = records.get(i);
			if (record != null) {
				if (i == 0) {
					holder.date.setText(date);
					holder.date.setVisibility(View.VISIBLE);
					holder.lineTop.setVisibility(View.INVISIBLE);
				} else {
					holder.date.setVisibility(View.INVISIBLE);
					holder.lineTop.setVisibility(View.VISIBLE);
				}
				holder.bind(record);
				holder.lineTop.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
				holder.lineBottom.setVisibility(i == size - 1 ? View.INVISIBLE : View.VISIBLE);
			}
		}
	}

	public DayRecord getDay(int groupPosition, int childPosition) {
		MonthRecord month = months.get(groupPosition);
		return month.list.get(childPosition);
	}

	public MonthRecord getMonth(int groupPosition) {
		return months.get(groupPosition);
	}

	public void setMonths(List<MonthRecord> months) {
		this.months = months;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getDay(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		DayGroupHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_record_child, null);
			holder = new DayGroupHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DayGroupHolder) convertView.getTag();
		}
		DayRecord day = getDay(groupPosition, childPosition);
		if (day != null) {
			// The first record row shows the day and the weekday on two lines.
			String date = day.day + "\n" + day.week;
			bindRecords(holder.itemGroup, day.data, date);
			// Hides the separator after the month's last day.
			holder.line.setVisibility(childPosition == getChildrenCount(groupPosition) - 1 ? View.GONE
					: View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		// An out-of-range group or a null day list gives zero children instead of throwing.
		if (months.size() > groupPosition) {
			List<DayRecord> list = months.get(groupPosition).list;
			size = list == null ? 0 : list.size();
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getMonth(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return months == null ? 0 : months.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		MonthHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_record_group, null);
			holder = new MonthHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MonthHolder) convertView.getTag();
		}
		holder.bind(getMonth(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
