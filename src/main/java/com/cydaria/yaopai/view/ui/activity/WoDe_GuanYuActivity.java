/*
 * Shows a static about screen filled from string resources, with the installed package's version
 * name added. Two text views open other screens: one a service-agreement page with a URL and title
 * passed as extras, the other the policy page through YPPolicyActivity.start.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;

public class WoDe_GuanYuActivity extends AbstractBaseActivity {

    @BindView(R.id.about_one)
    TextView aboutOne;
    @BindView(R.id.about_two)
    TextView aboutTwo;
    @BindView(R.id.about_three)
    TextView aboutThree;
    @BindView(R.id.about_tel)
    TextView aboutTel;
    @BindView(R.id.about_copyright)
    TextView aboutCopyright;
    @BindView(R.id.about_compony)
    TextView aboutCompony;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.about_policy)
    TextView aboutPolicy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_guanyu;
    }

    @Override
    public void initData() {
        // Used as the displayed version whenever the package lookup throws, since the empty catch
        // leaves this value unchanged.
        String versionName = "1.0.0";
        try {
            // Flags of 0 ask for the basic PackageInfo only, which is enough to read versionName.
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {

        }
        tvVersion.setText("版本号：" + versionName);
    }

    @Override
    public void initView() {
        // Every text comes from a string resource, so wording changes belong in the resources, not
        // here.
        aboutOne.setText(getResources().getString(R.string.about_one));
        aboutTwo.setText(getResources().getString(R.string.about_two));
        aboutThree.setText(getResources().getString(R.string.about_three));
        aboutTel.setText(getResources().getString(R.string.about_tel));
        aboutCopyright.setText(getResources().getString(R.string.about_copyright));
        aboutCompony.setText(getResources().getString(R.string.about_compony));
    }

    @Override
    protected void initListener() {
        aboutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WoDe_ServiceActivity is given the page URL and its title as the "url" and
                // "title" extras, so any change to those keys must be made on both sides.
                Intent intent = new Intent(WoDe_GuanYuActivity.this, WoDe_ServiceActivity.class);
                intent.putExtra("url","https://terms.example/serviceTerm");
                intent.putExtra("title","服务协议");
                startActivity(intent);
            }
        });

        aboutPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "policy" argument is passed straight to YPPolicyActivity.start, which picks
                // which page to open.
                YPPolicyActivity.start(WoDe_GuanYuActivity.this,"policy");
            }
        });
    }

}
