/*
 * Supplies one fragment per tab to a ViewPager, using the tab's title as the page title. tabs must
 * be non-null, since every method indexes or sizes the list.
 */
package ir.quavilin.peltetia.universe.global.division;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltetia.lib.universe.core.element.common.NetworkElement;

import java.util.List;

public class DivisionPagerAdapter extends FragmentPagerAdapter {
    private List<NetworkElement.Basic> tabs;


    public DivisionPagerAdapter(FragmentManager fm, List<NetworkElement.Basic> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The page fragment comes from the "fragment" creator on the tab's atom, so the kind of
        // page follows the tab's atom.
        NetworkElement element = tabs.get(position);
        Fragment fragment = (Fragment) element.getAtom()
                .getCreator("fragment")
                .create(element);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
