/*
 * Shows a fixed list of message categories and opens a category screen when a row is tapped.
 * initView reads the saved token, and initData sends a notice search and fills the adapter with
 * two of four hard-coded categories. initListener maps the tapped row position to an activity, and
 * taps do nothing when no token is saved. When the first row's screen returns with request code
 * 4097, the notice search runs again; its response only makes the adapter redraw.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.MessageBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.view.adapter.MessageAdapter;
import com.cydaria.yaopai.view.base.BaseActivity;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {
    /**
     * Page sent with every notice search; nothing here changes it, so each request asks for page
     * 1.
     */
    private int pageIndex = 1;
    @BindView(R.id.lv_view)
    ListView lvView;
    private MessageAdapter madapter;
    private String token;

    @Override
    public void initView() {
        setToolbarNoEN(com.luck.picture.lib.R.id.toolbar, "消息");
        // An empty string means no token is stored; the click listener then ignores taps.
        token = SharedPrefsUtil.getValue(this, "token", "");
    }

    @Override
    public void initData() {
        requestNoticeSearch();

        ArrayList<MessageBean> listData = new ArrayList<>();
        // icons and names are parallel arrays: icons[i] is paired with names[i] for each bean.
        Integer[] icons = {R.mipmap.tongzhi, R.mipmap.xihuan, R.mipmap.kechengpingjia, R.mipmap.message_wenzhangpinglun};
        String[] names = {"通知", "喜欢", "课程评价", "文章评论"};
        for (int i = 0; i < icons.length; i++) {
            MessageBean bean = new MessageBean(icons[i], names[i]);
            // Only indices 0 and 2 are kept, so the list shows two rows, the first and third
            // categories.
            if (i == 0 || i == 2) {
                listData.add(bean);
            }

        }
        madapter = new MessageAdapter(this);
        madapter.addData(listData, false);
        lvView.setAdapter(madapter);
    }

    @Override
    protected void initListener() {
        lvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes this list directly: row 0 opens NoticeActivity and row
                // 1 opens WoDe_MyEvaluate, matching the two rows kept in initData.
                ArrayList<Class> list = new ArrayList();
                list.add(NoticeActivity.class);
                list.add(WoDe_MyEvaluate.class);
                if (!TextUtils.isEmpty(token)) {
                    if (i == 0) {
                        Intent intent = new Intent(MessageActivity.this, list.get(i));
                        // Only row 0 is started for a result, so onActivityResult can repeat the
                        // notice search when that screen closes.
                        startActivityForResult(intent, 4097);
                    } else {
                        Intent intent = new Intent(MessageActivity.this, list.get(i));
                        startActivity(intent);
                    }

                }

            }
        });
    }

    private void requestNoticeSearch() {
        NetUtils.getPostFormBuilder()
                .addParams("api", "Notice.Search")
                .addParams("fields", "Id")
                .addParams("pageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("isRead", "false")
                .build().execute(new GenericsCallback<TutorialBean>(new JsonGenericsSerializator(), lvView) {
            @Override
            public void onResponse(TutorialBean response, int id) {
                madapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; any result code, including a cancel, triggers the new
        // search.
        if (requestCode == 4097) {
            requestNoticeSearch();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
