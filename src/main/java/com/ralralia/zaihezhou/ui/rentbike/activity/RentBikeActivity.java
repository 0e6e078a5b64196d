/*
 * A service page that differs from PlainServiceActivity only in the title it returns.
 */
package com.ralralia.zaihezhou.ui.rentbike.activity;

import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;

/**
 * 租自行车
 */
public class RentBikeActivity extends PlainServiceActivity {

    @Override
    protected String getServiceTitle() {
        return "租自行车";
    }
}
