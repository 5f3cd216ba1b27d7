/*
 * Expandable list adapter for a vaccination schedule, where groups are titled lists of Vaccine
 * entries and each child shows one vaccine. Besides drawing rows, it finds the group matching the
 * baby's current month age and the next vaccine due. Both searches scan the same lists given to
 * setVaccineLists. The two helpers and getChildrenCount expect that list to be set.
 */
package com.norvania.baby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.bean.VaccineList;
import com.norvania.baby.provider.model.Vaccine;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class VaccineAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	private List<VaccineList> vaccineLists;
	/**
	 * Formats vaccination times to the minute in the device's default locale.
	 */
	private SimpleDateFormat dateFormat;

	public VaccineAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	/**
	 * Works out the baby's age in months from the stored birthday, then returns the first group
	 * whose first entry has a monthAge at least that age. For example, age 5 with group starts of
	 * 0, 2 and 6 gives index 2. Null or empty groups are skipped, and 0 is returned when no group
	 * qualifies.
	 */
	public int findCurrentGroup(Context context) {
		int currentAge = TimeUtils.monthsBetween(System.currentTimeMillis(),
				BabyPrefs.getBabyBirthday(context));
		for (int i = 0; i < vaccineLists.size(); i++) {
			List<Vaccine> list = vaccineLists.get(i).list;
			if (list != null && list.size() > 0) {
				// 首个月龄不小于当前月龄的分组
				if (list.get(0).monthAge >= currentAge) {
					return i;
				}
			}
		}
		return 0;
	}

	public Vaccine getVaccine(int groupPosition, int childPosition) {
		return vaccineLists.get(groupPosition).list.get(childPosition);
	}

	public String getGroupTitle(int groupPosition) {
		return vaccineLists.get(groupPosition).title;
	}

	public void setVaccineLists(List<VaccineList> vaccineLists) {
		this.vaccineLists = vaccineLists;
		notifyDataSetChanged();
	}

	/**
	 * Walks the groups in order and, in each one, takes the first vaccine whose time is after now.
	 * It returns the first such entry in list order, or null when every time has passed; null
	 * lists are skipped.
	 */
	public Vaccine findNextVaccine(Context context) {
		Vaccine nextVaccine = null;
		for (int i = 0; i < vaccineLists.size(); i++) {
			List<Vaccine> list = vaccineLists.get(i).list;
			if (list == null) {
				continue;
			}
			long current = System.currentTimeMillis();
			for (Vaccine vaccine : list) {
				if (vaccine.vaccinateTime > current) {
					nextVaccine = vaccine;
					break;
				}
			}
			if (nextVaccine != null) {
				break;
			}
		}
		return nextVaccine;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getVaccine(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
			ViewGroup parent) {
		VaccineChildHolder childHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_vaccine_list_child, null);
			childHolder = new VaccineChildHolder();
			childHolder.name = (TextView) view.findViewById(R.id.tvName);
			childHolder.description = (TextView) view.findViewById(R.id.tvDescription);
			childHolder.numberTime = (TextView) view.findViewById(R.id.tvNumberTime);
			childHolder.isMust = (TextView) view.findViewById(R.id.tvIsMust);
			childHolder.vaccinateTime = (TextView) view.findViewById(R.id.tvVaccinateTime);
			childHolder.checkBox = (CheckBox) view.findViewById(R.id.cbInoculationStatus);
			childHolder.divider = view.findViewById(R.id.line);
			view.setTag(R.layout.item_vaccine_list_child, childHolder);
		} else {
			childHolder = (VaccineChildHolder) view.getTag(R.layout.item_vaccine_list_child);
		}
		Vaccine vaccine = getVaccine(groupPosition, childPosition);
		childHolder.name.setText(vaccine.name);
		childHolder.numberTime.setText(vaccine.numberTime);
		childHolder.description.setText(vaccine.description);
		// Checked means the scheduled time has already passed, worked out again on every bind
		// rather than stored.
		childHolder.checkBox.setChecked(vaccine.vaccinateTime < System.currentTimeMillis());
		childHolder.vaccinateTime.setText(dateFormat.format(vaccine.vaccinateTime));
		childHolder.isMust.setText(vaccine.isMust() ? "必打" : "收费");
		// The selected state follows isMust, the same as the label text.
		childHolder.isMust.setSelected(vaccine.isMust());
		// Inner rows inset the divider by divider_margin on both sides, and the last child gets
		// zero margins.
		int margin = childPosition < getChildrenCount(groupPosition) - 1 ? parent.getContext()
				.getResources().getDimensionPixelSize(R.dimen.divider_margin) : 0;
		((LinearLayout.LayoutParams) childHolder.divider.getLayoutParams()).setMargins(margin, 0, margin, 0);
		view.setClickable(false);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<Vaccine> list = vaccineLists.get(groupPosition).list;
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// The group object is its title string, not the Vaccine list.
		return getGroupTitle(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return vaccineLists == null ? 0 : vaccineLists.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		VaccineGroupHolder groupHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_vaccine_list_group, null);
			groupHolder = new VaccineGroupHolder();
			groupHolder.monthAge = (TextView) view.findViewById(R.id.tvMonthAge);
			// The group holder uses the plain tag, while child rows key their holder by the layout
			// ID.
			view.setTag(groupHolder);
		} else {
			groupHolder = (VaccineGroupHolder) view.getTag();
		}
		groupHolder.monthAge.setText(getGroupTitle(groupPosition));
		return view;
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
