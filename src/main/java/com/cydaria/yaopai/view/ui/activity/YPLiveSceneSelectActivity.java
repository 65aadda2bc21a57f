/*
 * Activity that only shows the activity_yp_live_scene_select layout, with no data, listeners or
 * presenter attached.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cydaria.yaopai.R;

public class YPLiveSceneSelectActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yp_live_scene_select);
    }
}
