/*
 * Shows a list of schools, each row with a name and a check box, and keeps the chosen ones in a
 * map keyed by school id. Each bind reads the map to set the row's box. A tap on the row or the
 * box adds or removes that id and tells the listener. getSelectedList copies the map's values out
 * in the order they were picked.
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

public class SelectSchoolAdapter extends BaseQuickAdapter<SchoolCityEntity.EduAgencyAppEOListBean, BaseViewHolder> {

    /**
     * Holds the selection keyed by getId(). As a LinkedHashMap it keeps the order schools were
     * added in, and a second tap on the same id removes the entry rather than adding a duplicate.
     */
    private LinkedHashMap<String, SchoolCityEntity.EduAgencyAppEOListBean> map = new LinkedHashMap<>();
    private List<SchoolCityEntity.EduAgencyAppEOListBean>                  selectedList = new ArrayList<>();
    private SelectListener selectListener;

    public SelectSchoolAdapter(List<SchoolCityEntity.EduAgencyAppEOListBean> data) {
        super(R.layout.item_school_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SchoolCityEntity.EduAgencyAppEOListBean item) {
        TextView tvSchoolName = helper.getView(R.id.tv_school_name);
        LinearLayout llRoot = helper.getView(R.id.ll_root);
        CheckBox cb = helper.getView(R.id.cb);

        tvSchoolName.setText(item.getName());
        // The box is set from the map on every bind, so a recycled row shows this school's state,
        // not the state of the school it showed before.
        cb.setChecked(map.containsKey(item.getId()));
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box and runs its click listener below, so a row tap and
                // a box tap take the same path.
                cb.performClick();
            }
        });
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.containsKey(item.getId())) {//已经存在了，就去掉
                    map.remove(item.getId());
                    if (selectListener!=null){
                        selectListener.onSelectChange();
                    }
                } else { //不存在就加进去
                    map.put(item.getId(), item);
                    if (selectListener!=null){
                        selectListener.onSelectChange();
                    }
                }
            }
        });

    }
    
    public interface SelectListener{
        void onSelectChange();
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Refills and returns the same list object on each call, so a list kept from an earlier call
     * changes when this is called again or when delMap runs.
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
     * Replaces the selection outright; rows show the new map only after they are bound again.
     */
    public void setMap(LinkedHashMap<String, SchoolCityEntity.EduAgencyAppEOListBean> map) {
        this.map = map;
    }
    
    public void delMap(){
        selectedList.clear();
        map.clear();
    }
}
