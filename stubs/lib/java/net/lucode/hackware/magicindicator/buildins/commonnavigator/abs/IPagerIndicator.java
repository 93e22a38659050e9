// Stand-in for MagicIndicator (buildins.commonnavigator.abs.IPagerIndicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/**
 * The mark under the selected title of a CommonNavigator. It must be a View; it is laid over the
 * titles and finds a title's place from the title container.
 */
public interface IPagerIndicator {

    /** The layout holding the title views, child i being title i. */
    void setTitleContainer(ViewGroup titleContainer);

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
