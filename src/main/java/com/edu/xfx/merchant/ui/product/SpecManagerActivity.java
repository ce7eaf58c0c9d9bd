/*
 * Lets the user edit a list of product specifications passed in under the specEntityList extra,
 * adding blank rows up to a limit of three. The title bar's right-hand save action checks every
 * row for a name and a price. It then returns the adapter's list and, when there are any, the ids
 * of removed specs as an OK result. The rows and the list of deleted ids are held by
 * SpecManagerAdapter.
 */
package com.edu.xfx.merchant.ui.product;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.SpecManagerAdapter;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.SpecListBeanEntity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SpecManagerActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_add_spec)
    LinearLayout llAddSpec;
    /**
     * Replaced by the list read from the intent in initViews; the save action returns the
     * adapter's data, not this field.
     */
    private List<SpecListBeanEntity> specEntityList = new ArrayList<>();
    private SpecManagerAdapter specManagerAdapter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_spec_manager;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("多规格管理");
        titleBar.setRightTitle("保存");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Checks rows in order and stops at the first one missing a name or price; the
                // message counts from 1, so index 1 is reported as item 2.
                for (int i = 0; i < specManagerAdapter.getData().size(); i++) {
                    if (!checkIsNotNull(specManagerAdapter.getData().get(i).getName())) {
                        ToastUtils.show("请输入第" + (i + 1) + "项规格名");
                        return;
                    }
                    if (!checkIsNotNull(specManagerAdapter.getData().get(i).getGoodsPrice())) {
                        ToastUtils.show("请输入第" + (i + 1) + "项价格");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("specEntityList", (Serializable) specManagerAdapter.getData());
                // The deleted-id list is attached only when non-empty, so the caller gets no
                // delSpecIdList extra when nothing was removed.
                if (specManagerAdapter.getDelSpecIdList() != null && specManagerAdapter.getDelSpecIdList().size() > 0) {
                    intent.putExtra("delSpecIdList", (Serializable) specManagerAdapter.getDelSpecIdList());
                }
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        // Unchecked cast: the caller must put a List of SpecListBeanEntity that is Serializable
        // under this key.
        specEntityList = ((List<SpecListBeanEntity>) getIntent().getSerializableExtra("specEntityList"));
        specManagerAdapter = new SpecManagerAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(specManagerAdapter);
        specManagerAdapter.setList(specEntityList);
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.ll_add_spec)
    public void onClick() {
        // Three rows is the cap; a press at the cap only shows a message.
        if (specManagerAdapter.getData() != null && specManagerAdapter.getData().size() >= 3) {
            ToastUtils.show("最多只能添加三种规格");
            return;
        }
        // A fresh entity with no fields set becomes a blank row for the user to fill in.
        List<SpecListBeanEntity> specListBeanEntityList = new ArrayList<>();
        specListBeanEntityList.add(new SpecListBeanEntity());
        specManagerAdapter.addData(specListBeanEntityList);
        // Scrolls toward the end so the newly added row comes into view.
        rv.smoothScrollToPosition(specManagerAdapter.getData().size());
    }
}
