/*
 * Shows attribute groups as rows, each with the group name as a header and a nested list of the
 * group's item names arranged by a flow layout manager. The outer convert builds the inner adapter
 * for each bind and fills it from the group's item list.
 */
package com.edu.xfx.merchant.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.AttrListBeanEntity;
import com.library.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ProductAttributeAdapter extends BaseQuickAdapter<AttrListBeanEntity, BaseViewHolder> {

    public ProductAttributeAdapter(List<AttrListBeanEntity> data) {
        super(R.layout.item_attribute_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrListBeanEntity item) {
        TextView tvHeader = helper.getView(R.id.tv_header);
        RecyclerView rvSubAttribute = helper.getView(R.id.rv_sub_attribute);
        tvHeader.setText(item.getName());
        //二级分类栏目
        AttributeCustomerSubAdapter attributeCustomerSubAdapter = new AttributeCustomerSubAdapter(new ArrayList<>());
        rvSubAttribute.setLayoutManager(new FlowLayoutManager());
        rvSubAttribute.setAdapter(attributeCustomerSubAdapter);
        attributeCustomerSubAdapter.setList(item.getAttrItemList());
    }


    /**
     * The inner adapter binds only each attribute item's name into its chip. As a non-static inner
     * class, it holds a reference to the enclosing adapter.
     */
    public class AttributeCustomerSubAdapter extends BaseQuickAdapter<AttrListBeanEntity.AttrItemListBean, BaseViewHolder> {


        public AttributeCustomerSubAdapter(List<AttrListBeanEntity.AttrItemListBean> data) {
            super(R.layout.item_attribute_sub, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AttrListBeanEntity.AttrItemListBean item) {
            SuperTextView subItemKeyword = helper.getView(R.id.tv_des);
            subItemKeyword.setText(item.getName());
        }
    }
}
