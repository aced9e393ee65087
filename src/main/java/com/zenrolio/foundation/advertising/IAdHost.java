/*
 * An ad sequencer that can also restore or swap the view showing ads.
 */
package com.zenrolio.foundation.advertising;

import com.zenrolio.foundation.layout.LayoutElement;

public interface IAdHost extends IAdSequencer {

    void restoreAdsView();

    void switchAdsView(LayoutElement element);
}
