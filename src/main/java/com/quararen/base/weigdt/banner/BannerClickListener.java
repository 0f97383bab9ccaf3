/*
 * Receives the banner that was showing when the view was tapped.
 */
package com.quararen.base.weigdt.banner;

import com.quararen.base.been.BannerBean;

public interface BannerClickListener {
    void onBannerClick(BannerBean data);
}
