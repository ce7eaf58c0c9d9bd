package com.edu.xfx.merchant.ui.product;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.AttrListBeanEntity;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxPopAddCustomerAttribute;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.library.flowlayout.FlowLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the product's attribute groups passed in as "attributeEntityList" (e.g. 辣度: 微辣, 中辣).
 * It returns the edited list plus the ids of deleted saved groups ("delAttrIdList") and deleted
 * saved items ("delAttrItemIdList") as the activity result.
 */
public class AttributeManagerActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_add_attribute)
    LinearLayout llAddAttribute;
    private List<AttrListBeanEntity> attributeEntityList = new ArrayList<>();
    private AttributeManagerAdapter attributeManagerAdapter;
    private List<String> delAttrIdList = new ArrayList<>();
    private List<String> delAttrItemIdList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_attribute_manager;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("属性管理");
        titleBar.setRightTitle("保存");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            // Save checks the groups in order. The first group without any item is reported by
            // its 1-based number, and nothing is returned.
            @Override
            public void onRightClick(View v) {
                for (int i = 0; i < attributeManagerAdapter.getData().size(); i++) {
                    List<AttrListBeanEntity.AttrItemListBean> itemList = attributeManagerAdapter.getData().get(i).getAttrItemList();
                    if (itemList == null || itemList.size() == 0) {
                        ToastUtils.show("请为第" + (i + 1) + "项属性添加属性值");
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("attributeEntityList", (Serializable) attributeManagerAdapter.getData());
                intent.putExtra("delAttrIdList", (Serializable) delAttrIdList);
                intent.putExtra("delAttrItemIdList", (Serializable) delAttrItemIdList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The cast is unchecked. The extra must be a List of AttrListBeanEntity.
        attributeEntityList = ((List<AttrListBeanEntity>) getIntent().getSerializableExtra("attributeEntityList"));
        attributeManagerAdapter = new AttributeManagerAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(attributeManagerAdapter);
        attributeManagerAdapter.setList(attributeEntityList);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.ll_add_attribute)
    public void onClick() {
        XfxPopAddCustomerAttribute popAddAttribute = new XfxPopAddCustomerAttribute(this, "添加属性", "名称", 0);
        popAddAttribute.setOnItemClicked(new XfxPopAddCustomerAttribute.OnItemClicked() {
            @Override
            public void onSureClicked(String content) {
                AttrListBeanEntity attrListBeanEntity = new AttrListBeanEntity();
                attrListBeanEntity.setName(content);
                attrListBeanEntity.setAttrItemList(new ArrayList<>());
                attributeManagerAdapter.addData(attrListBeanEntity);
                rv.smoothScrollToPosition(attributeManagerAdapter.getData().size());
            }
        });
        popAddAttribute.showPopupWindow();
    }

    /**
     * One row per attribute group: its name, a delete button, an add-item button and the items in
     * a flow layout. Removing a saved group or item records its id for the caller.
     */
    public class AttributeManagerAdapter extends BaseQuickAdapter<AttrListBeanEntity, BaseViewHolder> {

        public AttributeManagerAdapter(List<AttrListBeanEntity> data) {
            super(R.layout.item_attribute_manager, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttrListBeanEntity item) {
            TextView tvHeader = helper.getView(R.id.tv_header);
            TextView tvDel = helper.getView(R.id.tv_del);
            TextView tvAdd = helper.getView(R.id.tv_add);
            RecyclerView rvSubAttribute = helper.getView(R.id.rv_sub_attribute);
            tvHeader.setText(item.getName());
            if (item.getAttrItemList() == null) {
                item.setAttrItemList(new ArrayList<>());
            }
            AttributeManagerSubAdapter attributeManagerSubAdapter = new AttributeManagerSubAdapter(item.getAttrItemList());
            rvSubAttribute.setLayoutManager(new FlowLayoutManager());
            rvSubAttribute.setAdapter(attributeManagerSubAdapter);
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A saved group (one with an id) must also be deleted on the server.
                    if (XfxPhoneUtils.checkIsNotNull(item.getId())) {
                        delAttrIdList.add(item.getId());
                    }
                    remove(helper.getLayoutPosition());
                }
            });
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XfxPopAddCustomerAttribute popAddAttributeItem = new XfxPopAddCustomerAttribute(AttributeManagerActivity.this, "添加属性值", "名称", 0);
                    popAddAttributeItem.setOnItemClicked(new XfxPopAddCustomerAttribute.OnItemClicked() {
                        @Override
                        public void onSureClicked(String content) {
                            AttrListBeanEntity.AttrItemListBean attrItemListBean = new AttrListBeanEntity.AttrItemListBean();
                            attrItemListBean.setName(content);
                            // The sub adapter shares the group's item list, so this also adds the
                            // item to the group.
                            attributeManagerSubAdapter.addData(attrItemListBean);
                        }
                    });
                    popAddAttributeItem.showPopupWindow();
                }
            });
        }
    }

    /**
     * Items of one group; tapping an item's delete mark removes it from the group.
     */
    public class AttributeManagerSubAdapter extends BaseQuickAdapter<AttrListBeanEntity.AttrItemListBean, BaseViewHolder> {

        public AttributeManagerSubAdapter(List<AttrListBeanEntity.AttrItemListBean> data) {
            super(R.layout.item_attribute_manager_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttrListBeanEntity.AttrItemListBean item) {
            TextView tvDes = helper.getView(R.id.tv_des);
            TextView tvDelItem = helper.getView(R.id.tv_del_item);
            tvDes.setText(item.getName());
            tvDelItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (XfxPhoneUtils.checkIsNotNull(item.getId())) {
                        delAttrItemIdList.add(item.getId());
                    }
                    remove(helper.getLayoutPosition());
                }
            });
        }
    }
}
