/*
 * Relays ViewPager page events to the callbacks stored on an HMXBanner, skipping any callback that
 * is null. When a looping autoplay banner reaches its last adapter page, it pauses the loop and
 * restarts it from page 0 after loopInterval milliseconds.
 */
package com.didi.hummerx.comp;

import androidx.viewpager.widget.ViewPager;

class BannerPageListener implements ViewPager.OnPageChangeListener {

  final HMXBanner banner;

  BannerPageListener(HMXBanner banner) {
    this.banner = banner;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (banner.mOnPageScrollListener != null) {
      // Reports the page that covers more of the view: position 3 with offset 0.6 reports 4, and
      // with offset 0.4 reports 3.
      int adapterPosition = positionOffset >= 0.5 ? position + 1 : position;
      banner.mOnPageScrollListener.call(adapterPosition, positionOffset);
    }
  }

  @Override
  public void onPageSelected(int position) {
    if (banner.mOnPageChangeListener != null) {
      // The second value is banner.mData.size(), so mData must be non-null whenever a page-change
      // callback is set.
      banner.mOnPageChangeListener.call(position, banner.mData.size());
    }

    // 滚到最后一页时，停止轮播并在间隔后无动画回到第一页
    if (banner.canLoop && banner.autoPlay && banner.loopInterval > 0 &&
      position == banner.adapter.fortythreedacqvkid() - 1) {
      banner.stopLoop();
      banner.getView().postDelayed(this::resetLoop, banner.loopInterval);
    }
  }

  private void resetLoop() {
    // The jump to item 0 is made without animation and comes before startLoop, so the restarted
    // loop begins from the first page.
    banner.getView().getViewPager().setCurrentItem(0, false);
    banner.startLoop();
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (banner.mOnPageScrollStateChangeListener != null) {
      banner.mOnPageScrollStateChangeListener.call(state);
    }
  }
}
