/*
 * Settings page: shows the baby's name, age and a boy or girl avatar read from BabyPrefs,
 * refreshed on every resume, plus four entries that each open another screen.
 */
package com.norvania.baby.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.activity.AboutActivity;
import com.norvania.baby.activity.BabyInfoActivity;
import com.norvania.baby.activity.FeedbackActivity;
import com.norvania.baby.activity.NotDisturbActivity;
import com.norvania.baby.bean.BabyInfo;
import com.norvania.baby.util.BabyPrefs;
import com.norvania.baby.util.TimeUtils;

/**
 * 设置页
 *
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private TextView nameView;
    private TextView ageView;
    private ImageView avatarView;

	/**
	 * Views are looked up once. BaseFragment keeps the root view, so these references stay valid
	 * across later onResume() calls.
	 */
	private void initViews(LayoutInflater inflater, View parent) {
	    nameView = (TextView) parent.findViewById(R.id.tv_name);
	    ageView = (TextView) parent.findViewById(R.id.tv_age);
	    avatarView = (ImageView) parent.findViewById(R.id.icon_baby);
		parent.findViewById(R.id.item_baby_info).setOnClickListener(this);
		parent.findViewById(R.id.item_notDisturb).setOnClickListener(this);
		parent.findViewById(R.id.item_feedback).setOnClickListener(this);
		parent.findViewById(R.id.item_about).setOnClickListener(this);
	}

	/**
	 * When BabyPrefs has no info, the three views are left untouched and keep the layout's
	 * defaults or the values from an earlier refresh.
	 */
	private void refreshBabyInfo() {
	    // Read anew on each call rather than kept in a field, so the latest saved info is shown.
	    BabyInfo babyInfo = BabyPrefs.getBabyInfo(getActivity());
	    if (babyInfo != null) {
	        nameView.setText(babyInfo.name);
	        // Age is computed between the current time and the stored birthday.
	        ageView.setText(TimeUtils.formatAge(System.currentTimeMillis(), babyInfo.birthday, true));
	        // Any gender other than GENDER_BOY, not only GENDER_GIRL, shows the girl icon.
	        avatarView.setImageResource(babyInfo.gender == BabyInfo.GENDER_BOY ? R.drawable.setting_boy_icon : R.drawable.setting_girl_icon);
	    }
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to the container; the returned view is what BaseFragment
		// caches and returns.
		View rootView = inflater.inflate(R.layout.fragment_setting, null);
		initViews(inflater, rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The info is reloaded every time onResume() runs, so edits made in BabyInfoActivity appear when
		// returning to this page.
		refreshBabyInfo();
	}

	@Override
	public void onClick(View v) {
		// Each entry starts its activity without extras; unknown ids fall through to default and
		// do nothing.
		switch (v.getId()) {
		case R.id.item_baby_info:
			startActivity(new Intent(getActivity(), BabyInfoActivity.class));
			break;
		case R.id.item_notDisturb:
			startActivity(new Intent(getActivity(), NotDisturbActivity.class));
			break;
		case R.id.item_feedback:
			startActivity(new Intent(getActivity(), FeedbackActivity.class));
			break;
		case R.id.item_about:
			startActivity(new Intent(getActivity(), AboutActivity.class));
			break;
		default:
			break;
		}
	}

}
