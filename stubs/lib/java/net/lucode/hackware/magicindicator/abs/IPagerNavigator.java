// Stand-in for MagicIndicator (abs.IPagerNavigator), written from the app's callers.
package net.lucode.hackware.magicindicator.abs;

/**
 * The content of a MagicIndicator. It must be a View.
 */
public interface IPagerNavigator {

    /** Called when set on a MagicIndicator; builds the content. */
    void onAttachToMagicIndicator();

    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
