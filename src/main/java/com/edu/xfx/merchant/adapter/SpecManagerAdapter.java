/*
 * Edits a list of product specs in place. Each row has fields for name, price, packing fee,
 * current stock and maximum stock, a restock switch, and buttons to sell out, restock or delete.
 * Text watchers write every edit straight into the row's SpecListBeanEntity, so the adapter's data
 * list holds the form's state. Deleting a spec that already has an id records that id in
 * delSpecIdList, which the caller reads through getDelSpecIdList. The delete button stays hidden
 * while only one spec is left.
 */
package com.edu.xfx.merchant.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.SpecListBeanEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecManagerAdapter extends BaseQuickAdapter<SpecListBeanEntity, BaseViewHolder> {
    /**
     * Ids of removed specs that already had an id; a spec without an id is dropped from the data
     * without being recorded here.
     */
    private List<String> delSpecIdList = new ArrayList<>();
    public SpecManagerAdapter(List<SpecListBeanEntity> data) {
        super(R.layout.item_spec, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SpecListBeanEntity specEntity) {
        EditText etSpecName = baseViewHolder.getView(R.id.et_spec_name);
        EditText et_price = baseViewHolder.getView(R.id.et_price);
        EditText et_package_price = baseViewHolder.getView(R.id.et_package_price);
        EditText et_current_ku = baseViewHolder.getView(R.id.et_current_ku);
        TextView tv_end = baseViewHolder.getView(R.id.tv_end);
        TextView tv_restart = baseViewHolder.getView(R.id.tv_restart);
        EditText et_max_ku = baseViewHolder.getView(R.id.et_max_ku);
        SwitchView switch_view_restart = baseViewHolder.getView(R.id.switch_view_restart);
        TextView tv_del = baseViewHolder.getView(R.id.tv_del);

        // A recycled row still carries the watchers of the spec it showed before (kept as the
        // fields' tags). They go before the texts are set, or they would write this spec's values
        // into that one. An empty field is shown empty, not with the previous spec's text.
        for (EditText et : new EditText[]{etSpecName, et_price, et_package_price, et_current_ku, et_max_ku}) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        if (XfxPhoneUtils.checkIsNotNull(specEntity.getName())) {
            etSpecName.setText(specEntity.getName());
        } else {
            etSpecName.setText("");
        }
        if (XfxPhoneUtils.checkIsNotNull(specEntity.getGoodsPrice())) {
            et_price.setText(specEntity.getGoodsPrice());
        } else {
            et_price.setText("");
        }
        if (XfxPhoneUtils.checkIsNotNull(specEntity.getBoxPrice())) {
            et_package_price.setText(specEntity.getBoxPrice());
        } else {
            et_package_price.setText("");
        }
        if (XfxPhoneUtils.checkIsNotNull(specEntity.getStock())) {
            et_current_ku.setText(specEntity.getStock());
        } else {
            et_current_ku.setText("");
        }
        if (XfxPhoneUtils.checkIsNotNull(specEntity.getMaxStock())) {
            et_max_ku.setText(specEntity.getMaxStock());
        } else {
            et_max_ku.setText("");
        }
        // The switch shows isNextFull and has no watcher; its state goes back to the entity only
        // through the click listener below.
        switch_view_restart.setOpened(specEntity.isNextFull());

        //规格名称
        etSpecName.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (XfxPhoneUtils.checkIsNotNull(s.toString())) {
                    specEntity.setName(s.toString());
                } else {
                    specEntity.setName("");
                }
            }
        });
        // The watcher is stored as the tag first and then added, so the next bind of this view can
        // find and remove this exact watcher.
        etSpecName.addTextChangedListener((TextWatcher) etSpecName.getTag());
        //商品价格
        et_price.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty price is stored as an empty string, the same as an empty name.
                if (XfxPhoneUtils.checkIsNotNull(s.toString())) {
                    specEntity.setGoodsPrice(s.toString());
                } else {
                    specEntity.setGoodsPrice("");
                }
            }
        });
        et_price.addTextChangedListener((TextWatcher) et_price.getTag());
        //打包费
        et_package_price.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (XfxPhoneUtils.checkIsNotNull(s.toString())) {
                    specEntity.setBoxPrice(s.toString());
                } else {
                    // Unlike the price, an empty packing fee is stored as "0".
                    specEntity.setBoxPrice("0");
                }
            }
        });
        et_package_price.addTextChangedListener((TextWatcher) et_package_price.getTag());

        //当前库存
        et_current_ku.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (XfxPhoneUtils.checkIsNotNull(s.toString())) {
                    specEntity.setStock(s.toString());
                } else {
                    // An empty current stock is stored as "10000", the same value the restock
                    // button sets; an empty maximum stock below gets the same value.
                    specEntity.setStock("10000");
                }
            }
        });
        et_current_ku.addTextChangedListener((TextWatcher) et_current_ku.getTag());
        //最大库存
        et_max_ku.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (XfxPhoneUtils.checkIsNotNull(s.toString())) {
                    specEntity.setMaxStock(s.toString());
                } else {
                    specEntity.setMaxStock("10000");
                }
            }
        });
        et_max_ku.addTextChangedListener((TextWatcher) et_max_ku.getTag());

        //补货开关
        switch_view_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the switch's state as it reads when the click is handled.
                specEntity.setNextFull(switch_view_restart.isOpened());
            }
        });
        // Delete visibility is worked out again on every bind from the current list size.
        delItem(tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果是老数据，在把移除的集合添加一个，用于提交时候去删除
                if (XfxPhoneUtils.checkIsNotNull(specEntity.getId())) {
                    delSpecIdList.add(specEntity.getId());
                }

                // Removes the row at its current layout position. notifyDataSetChanged then
                // rebinds every row, so each one reruns delItem; going from 2 specs to 1, for
                // example, hides the remaining row's delete button.
                remove(baseViewHolder.getLayoutPosition());
                delItem(tv_del);
                notifyDataSetChanged();
            }
        });
        tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sell-out sets stock to "0" and rebinds the row so the field shows it. The bind
                // removes the watchers before setText, so the new text is not written back through
                // a watcher.
                specEntity.setStock("0");
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
        tv_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restock sets stock to "10000" and redraws the row the same way.
                specEntity.setStock("10000");
                notifyItemChanged(baseViewHolder.getLayoutPosition());
            }
        });
    }

    private void delItem(TextView tv_del) {
        XfxLog.d("yang","delItem");
        // Only a size of exactly 1 hides the button, so the last spec cannot be deleted from its
        // row; a null list leaves the button shown.
        if (getData() != null && getData().size() == 1) {
            tv_del.setVisibility(View.GONE);
        } else {
            tv_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the live list, so the caller also sees ids added by later deletes.
     */
    public List<String> getDelSpecIdList() {
        return delSpecIdList;
    }

    /**
     * Replaces the list that later deletes append to.
     */
    public void setDelSpecIdList(List<String> delSpecIdList) {
        this.delSpecIdList = delSpecIdList;
    }
}
