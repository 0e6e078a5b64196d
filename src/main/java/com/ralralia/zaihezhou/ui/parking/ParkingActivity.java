/*
 * A service page that differs from PlainServiceActivity only in the title it returns.
 */
package com.ralralia.zaihezhou.ui.parking;

import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;

/**
 * 停车
 */
public class ParkingActivity extends PlainServiceActivity {

    @Override
    protected String getServiceTitle() {
        return "停车";
    }
}
