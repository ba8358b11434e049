package com.my.fakerti.base.activity;

/**
 * The library's base screen: the same contract as the app's BaseActivity.
 */
public abstract class BaseActivity extends cn.mitanor.volumebaa.view.BaseActivity {
}
