package com.norvania.baby.activity;

/** SKELETON - to be written. */
public class FeedbackActivity extends SwipeBackActivity {
}
