/*
 * A service page that differs from PlainServiceActivity only in the title it returns.
 */
package com.ralralia.zaihezhou.ui.payment.activity;

import com.ralralia.zaihezhou.ui.find.PlainServiceActivity;

/**
 * 缴费
 */
public class PaymentMainActivity extends PlainServiceActivity {

    @Override
    protected String getServiceTitle() {
        return "缴费";
    }
}
