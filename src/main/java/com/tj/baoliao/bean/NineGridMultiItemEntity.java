/*
 * Holds one entry of a multi-type list: an item type and a span size, both fixed at construction,
 * plus a NineGridBean payload set afterwards. The constants give two item types (1000 and 2000)
 * and span sizes 1 to 3 for callers to pass in.
 */
package com.tj.baoliao.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NineGridMultiItemEntity implements MultiItemEntity {


    public final static int ITEM_TYPE_NINE_IMG_SINGLE = 1000;
    public final static int SPAN_SIZE_NINE_IMG_1 = 1;

    public final static int ITEM_TYPE_NINE_IMG_TWO_MORE = 2000;
    public final static int SPAN_SIZE_NINE_IMG_2 = 2;
    public final static int SPAN_SIZE_NINE_IMG_3 = 3;

    private int itemType;
    private int spanSize;
    private NineGridBean nineGridBean;

    public NineGridMultiItemEntity(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Number of grid columns this entry occupies, returned exactly as given to the constructor.
     */
    public int getSpanSize() {
        return spanSize;
    }

    public NineGridBean getNineGridBean() {
        return nineGridBean;
    }

    public void setNineGridBean(NineGridBean nineGridBean) {
        this.nineGridBean = nineGridBean;
    }
}
