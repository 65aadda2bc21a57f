/*
 * Rewrites the incoming intent before super.onCreate, so the copied value is already in place when
 * the parent starts; a missing "yue" extra reaches it as 0.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.os.Bundle;

/**
 * 提现（旧的账户页进入）：就是 YPMineTiXianActivity，余额从 "yue" 取来，交给它读的那个参数。
 */
public class WoDe_TiXian_Activity extends YPMineTiXianActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("yp_icon_mine_mingxi", getIntent().getDoubleExtra("yue", 0));
        super.onCreate(savedInstanceState);
    }
}
