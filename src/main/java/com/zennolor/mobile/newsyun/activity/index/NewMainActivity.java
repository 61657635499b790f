/*
 * Hosts five tab fragments in home_container and switches between them with a RadioGroup. Each
 * fragment is created the first time its tab is checked, then kept in a field and hidden or shown,
 * not replaced, so it keeps its state across tab changes. fragment_now tracks the visible
 * fragment, and switchFragment reads it to tell the first add from later switches. The status bar
 * uses maincolor on the personal tab and white on every other tab.
 */
package com.zennolor.mobile.newsyun.activity.index;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.base.NewsyunBaseActivity;
import com.zennolor.mobile.newsyun.fragment.index.DynamicFragment;
import com.zennolor.mobile.newsyun.fragment.index.EventFragment;
import com.zennolor.mobile.newsyun.fragment.index.HuaMeiFragment;
import com.zennolor.mobile.newsyun.fragment.index.IndexFragment;
import com.zennolor.mobile.newsyun.fragment.index.PersonalFragment;

public class NewMainActivity extends NewsyunBaseActivity {

    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonHome;

    //首页
    private IndexFragment indexFragment;
    private EventFragment eventFragment;
    //动态
    private DynamicFragment dynamicFragment;
    //个人
    private PersonalFragment personalFragment;
    private HuaMeiFragment huaMeiFragment;

    /**
     * Stays null until the first switch, and switchFragment relies on that to run its first-add
     * path.
     */
    private Fragment fragment_now = null;

    @Override
    protected int setContentLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void processBaseData() {

    }

    @Override
    protected void setListenerEvent() {

    }

    @Override
    protected void initView() {
        setStatusBar(true, getResources().getColor(R.color.white));
        mRadioGroup = (RadioGroup) findViewById(R.id.radio_group_button);
        mRadioButtonHome = (RadioButton) findViewById(R.id.radio_button_home);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Only a holder for the fragment chosen in the current callback; switchFragment is
            // always given fragment_now as the fragment to hide.
            Fragment mFragment = null;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id not listed here changes nothing.
                switch (checkedId) {
                    case R.id.radio_button_home:
                        if (null == indexFragment) {
                            indexFragment = new IndexFragment();
                        }
                        mFragment = indexFragment;
                        switchFragment(fragment_now, mFragment);
                        break;
                    case R.id.radio_button_attention:
                        if (null == eventFragment) {
                            eventFragment = EventFragment.newInstance();
                        }
                        mFragment = eventFragment;
                        switchFragment(fragment_now, mFragment);
                        break;
                    case R.id.radio_button_dynamic:
                        if (null == dynamicFragment) {
                            dynamicFragment = DynamicFragment.newInstance();
                        }
                        mFragment = dynamicFragment;
                        switchFragment(fragment_now, mFragment);
                        break;
                    case R.id.radio_button_discovery:
                        if (null == huaMeiFragment) {
                            huaMeiFragment = HuaMeiFragment.newInstance();
                        }
                        mFragment = huaMeiFragment;
                        switchFragment(fragment_now, mFragment);
                        break;
                    case R.id.radio_button_profile:
                        if (null == personalFragment) {
                            personalFragment = PersonalFragment.newInstance();
                        }
                        mFragment = personalFragment;
                        switchFragment(fragment_now, mFragment);
                        break;
                }
            }
        });
        // Checking home fires the listener above. With fragment_now still null, this is the first
        // add into home_container by this activity instance.
        mRadioButtonHome.setChecked(true);
    }

    @Override
    protected void processLogic() {

    }


    /**
     * Ignores a null target. A target not yet added is added to home_container, and one already
     * added is shown while the source is hidden in the same transaction.
     */
    public void switchFragment(Fragment from, Fragment to) {
        if (to == null)
            return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            if (from == null) {
                // This is reached only for the first fragment. Fragments restored into the container
                // from a previous instance are removed so they do not overlap the new one.
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f != null && f.getId() == R.id.home_container) {
                        // Only fragments whose container id is home_container are removed, so
                        // fragments in other containers stay.
                        transaction.remove(f);
                    }
                }
                transaction.add(R.id.home_container, to).show(to).commit();
            } else {
                // Later adds use commitAllowingStateLoss, so a switch after the state is saved
                // does not throw, though the change may be lost if the activity is recreated.
                transaction.hide(from).add(R.id.home_container, to).commitAllowingStateLoss();
            }
        } else {
            // 隐藏当前的fragment，显示下一个
            transaction.hide(from).show(to).commit();
        }

        // statusBar comes from the base activity, and both its background and the system status
        // bar colour are set to match the tab.
        if (to == personalFragment) {
            statusBar.setBackgroundResource(R.color.maincolor);
            setStatusBar(true, getResources().getColor(R.color.maincolor));
        } else {
            statusBar.setBackgroundResource(R.color.white);
            setStatusBar(true, getResources().getColor(R.color.white));
        }

        // Recorded last so the next switch hides this fragment.
        fragment_now = to;
    }
}
