/*
 * Wraps an int key and provides a static three-way comparison that fits a Comparator through
 * IntegerCompareBean::compare.
 */
package com.tj.tjbase.rainbow.bean;

public class IntegerCompareBean {
    private int key = 0;

    public IntegerCompareBean(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /**
     * Keys 3 and 7 give -1, and a null on either side gives 0, so a null ties with anything.
     */
    public static int compare(IntegerCompareBean o1, IntegerCompareBean o2){
        int result = 0;
        if (o1!=null&&o2!=null){
            if (o1.getKey()<o2.getKey()){
                result = -1;
            }else if(o1.getKey()==o2.getKey()){
                result = 0;
            }else {
                result = 1;
            }
        }

        return result;
    }
}
