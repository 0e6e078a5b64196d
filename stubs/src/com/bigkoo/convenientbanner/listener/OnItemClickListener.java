// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served here): a tap on a page (position in the page list).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
