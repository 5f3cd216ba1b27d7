/*
 * Collapses every group other than the one just expanded, so at most one group of the record list
 * stays open; it reads the list and adapter fields of RecordFragment.
 */
package com.norvania.baby.fragment;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final RecordFragment fragment;

    ExclusiveGroupExpandListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < fragment.adapter.getGroupCount(); i++) {
            if (groupPosition != i) {
                fragment.expandableListView.collapseGroup(i);
            }
        }
    }
}
