/*
 * Binds one swipeable reminder row: it finds the row's child views, sends row and delete clicks to
 * the given listener, and registers a SwipeStateListener that sets swiping. bind fills the views
 * from a Remind and stores it as the tag on both clickable views. A suckle reminder gets a
 * one-second countdown whose ticks read swiping, while any other type shows whole days left.
 */
package com.norvania.baby.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.baby.R;
import com.norvania.baby.bean.Remind;
import com.norvania.baby.util.TimeUtils;
import com.norvania.baby.view.swipe.SwipeLayout;

class RemindHolder {
    final RemindFragment fragment;
    View itemView;
    ImageView iconView;
    TextView nameView;
    TextView timeView;
    TextView remainingView;
    TextView remarkView;
    View deleteView;
    /**
     * Only bind for a suckle reminder assigns this; it stays null for a holder that never bound
     * one.
     */
    CountDownTimer timer;
    boolean swiping;

    public RemindHolder(RemindFragment fragment, View item, View.OnClickListener clickListener) {
        this.fragment = fragment;
        itemView = item;
        iconView = (ImageView) item.findViewById(R.id.icon);
        nameView = (TextView) item.findViewById(R.id.tv_name);
        timeView = (TextView) item.findViewById(R.id.tv_time);
        remainingView = (TextView) item.findViewById(R.id.tv_remaining);
        remarkView = (TextView) item.findViewById(R.id.tv_remark);
        deleteView = item.findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(clickListener);
        itemView.setOnClickListener(clickListener);

        SwipeLayout swipeLayout = (SwipeLayout) item.findViewById(R.id.swipeLayout);
        swipeLayout.addSwipeListener(new SwipeStateListener(this));
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void bind(Remind remind) {
        if (remind == null) {
            cancelTimer();
            hide();
        } else {
            iconView.setImageResource(remind.type == Remind.TYPE_SUCKLE ? R.drawable.ic_item_suckle
                    : R.drawable.ic_item_vaccine);
            nameView.setText(remind.type == Remind.TYPE_SUCKLE ? R.string.suckle : R.string.vaccine);
            timeView.setText(TimeUtils.formatDate(remind.remindTime, "yyyy-MM-dd HH:mm"));
            remarkView.setText(remarkView.getContext().getString(R.string.remark_format,
                    remind.getComment()));

            deleteView.setTag(remind);
            itemView.setTag(remind);

            // Milliseconds from now until the reminder time; negative once that time has passed.
            final long remaining = remind.remindTime - System.currentTimeMillis();
            if (remind.type == Remind.TYPE_SUCKLE) {
                // The earlier timer is cancelled first, or it would keep writing its own countdown
                // into the same text view.
                cancelTimer();
                remainingView.setText(remainingView.getContext().getString(
                        R.string.remaining_time_format,
                        TimeUtils.formatDurationShort(remaining)));
                timer = new RemainingTimeCountDownTimer(this, remaining, 1000);
                timer.start();
            } else {
                // Integer division truncates to whole days: 36 hours left gives 1 day, 20 hours
                // gives 0, and a past time gives 0 or less, which shows the today message.
                int day = (int) (remaining / 24 / 60 / 60 / 1000);
                if (day > 0) {
                    remainingView.setText(remainingView.getContext().getString(
                            R.string.remaining_time_format, day + "天"));
                } else {
                    remainingView.setText("今天要去打疫苗了");
                }
            }
            show();
        }
    }

    public void show() {
        itemView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }
}
