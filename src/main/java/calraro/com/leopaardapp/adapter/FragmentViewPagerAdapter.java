/*
 * Backs a ViewPager with a fixed list of fragments, and relays the pager's scroll, selection and
 * scroll-state callbacks to one optional listener. Building the adapter is enough to wire it up,
 * so callers do not call setAdapter themselves. The list is held by reference, not copied. Its
 * current size is the page count, and each index is one page.
 */
package calraro.com.leopaardapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * Pages through the given fragments. It sets itself as the pager's adapter and page-change
 * listener, and hands each page change on to the OnExtraPageChangeListener.
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private List<Fragment> fragments;
    private OnExtraPageChangeListener onExtraPageChangeListener;

    /**
     * The fragments field is assigned before registration because ViewPager.setAdapter reads
     * getCount right away.
     */
    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * May be called at any time, including with null. Callbacks that arrive while no listener is
     * set are dropped.
     */
    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    public interface OnExtraPageChangeListener {
        void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onExtraPageScrollStateChanged(int state);

        void onExtraPageSelected(int position);
    }
}
