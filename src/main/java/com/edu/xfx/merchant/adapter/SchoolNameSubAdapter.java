/*
 * Shows schools as a multi-select checklist keyed by item id. The selection lives in a
 * LinkedHashMap from id to item, so an id is held at most once and selections keep the order they
 * were made in. Each checkbox is set from that map on bind. A click on a row or its checkbox
 * toggles the map entry and notifies the optional SelectListener. getSelectedList copies the map's
 * values into a reused list, and delMap empties both.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.SchoolCityEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolNameSubAdapter extends BaseQuickAdapter<SchoolCityEntity.EduAgencyAppEOListBean, BaseViewHolder> {
    private SelectListener selectListener;
    /**
     * Because the keys are ids, rows whose items share an id also share one check state.
     */
    private LinkedHashMap<String, SchoolCityEntity.EduAgencyAppEOListBean> map = new LinkedHashMap<>();
    private List<SchoolCityEntity.EduAgencyAppEOListBean> selectedList = new ArrayList<>();

    public SchoolNameSubAdapter(List<SchoolCityEntity.EduAgencyAppEOListBean> data) {
        super(R.layout.item_school_sub_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolCityEntity.EduAgencyAppEOListBean item) {
        LinearLayout root_view = helper.getView(R.id.root_view);
        TextView tv_school_name = helper.getView(R.id.tv_school_name);
        CheckBox cb = helper.getView(R.id.cb);

        tv_school_name.setText(item.getName());
        // The check state is set from the map on every bind, so recycled rows show the current
        // selection rather than a stale one.
        cb.setChecked(map.containsKey(item.getId()));

        //根布局点击事件
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing row clicks through performClick toggles the checkbox's own state and
                // runs the same click listener below, so the two paths cannot drift apart.
                cb.performClick();
            }
        });
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time this runs, the checkbox has already flipped its visual state, and
                // this branch brings the map into line. For example, an id already in the map is
                // removed, and the box is now unchecked.
                if (map.containsKey(item.getId())) {
                    map.remove(item.getId());
                    if (selectListener != null) {
                        selectListener.onSelectChange();
                    }
                } else {
                    map.put(item.getId(), item);
                    if (selectListener != null) {
                        selectListener.onSelectChange();
                    }
                }
            }
        });
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Each call returns the same list instance, refilled in selection order, so a list held from
     * an earlier call changes on the next call or on delMap.
     */
    public List<SchoolCityEntity.EduAgencyAppEOListBean> getSelectedList() {
        selectedList.clear();
        for (Map.Entry<String, SchoolCityEntity.EduAgencyAppEOListBean> entry : map.entrySet()) {
            selectedList.add(entry.getValue());
        }
        return selectedList;
    }
    public LinkedHashMap<String, SchoolCityEntity.EduAgencyAppEOListBean> getMap() {
        return map;
    }

    /**
     * This replaces the map reference, so the caller's map becomes the live selection. Checkboxes
     * on screen are not redrawn until the adapter is refreshed.
     */
    public void setMap(LinkedHashMap<String, SchoolCityEntity.EduAgencyAppEOListBean> map) {
        this.map = map;
    }

    /**
     * Clearing does not redraw anything, so visible checkboxes keep their checked state until
     * their rows are bound again.
     */
    public void delMap() {
        selectedList.clear();
        map.clear();
    }
    public interface SelectListener {
        void onSelectChange();
    }
}
