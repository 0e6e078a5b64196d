/*
 * A tag with an id, a name and a mutable check flag. It implements IPickerViewData, so a picker
 * shows its name as the option text.
 */
package com.tj.baoliao.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 爆料频道（标签）
 */
public class TagsBean implements IPickerViewData {
    private int id;
    private String name;
    /**
     * The only field with a setter; TagsListAdapter highlights rows from it.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
