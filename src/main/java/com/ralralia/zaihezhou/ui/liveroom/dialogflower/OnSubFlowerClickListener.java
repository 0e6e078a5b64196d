/*
 * Declares a listener interface that has no methods.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialogflower;

public interface OnSubFlowerClickListener {
}
