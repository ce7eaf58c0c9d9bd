/*
 * Shows a three-level picker for province, city and district, built from a list of ProvinceEntity.
 * showRegionPickerView flattens the entities into three nested name lists whose indexes match the
 * entity tree. The picker reports the chosen indexes, and these are mapped back to the entities to
 * get names and codes. The result goes to the CityListener registered through OnCityListener. If
 * no listener is set, a selection is dropped.
 */
package com.edu.xfx.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 省市区三级联动选择
 * The chosen names and codes go to the CityListener; a level the data lacks comes back as "".
 */
public class XfxCityUtils {

    /**
     * May be any Context. Only an Activity gets the picker attached to its content view.
     */
    private Context mContext;

    private CityListener cityListener;

    private OptionsPickerView<String> pvOptions;

    public interface CityListener {
        void setCityListener(String province, String city, String district, String provinceCode, String cityCode, String districtCode);
    }

    public XfxCityUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces any earlier listener. It may be called before or after the picker is shown, because
     * the listener is read only when a selection is made.
     */
    public void OnCityListener(CityListener cityListener) {
        this.cityListener = cityListener;
    }

    /**
     * 弹出省市区选择器
     */
    public void showRegionPickerView(final List<ProvinceEntity> provinceEntityList) {
        // With no provinces there is nothing to show, so no picker is built.
        if (provinceEntityList == null || provinceEntityList.size() == 0) {
            return;
        }
        // Names for the three linked columns: provinces, the cities of each province and the
        // districts of each city.
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<String>>> options3Items = new ArrayList<>();
        for (ProvinceEntity province : provinceEntityList) {
            options1Items.add(province.getName());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> cityAreaNames = new ArrayList<>();
            // A null city or district list still adds an empty inner list. That keeps
            // options2Items and options3Items the same length as the level above, so index i at
            // each level still means the same entity.
            if (province.getCityList() != null) {
                for (ProvinceEntity.CityBean city : province.getCityList()) {
                    cityNames.add(city.getName());
                    List<String> areaNames = new ArrayList<>();
                    if (city.getAreaList() != null) {
                        for (ProvinceEntity.AreaBean area : city.getAreaList()) {
                            areaNames.add(area.getName());
                        }
                    }
                    cityAreaNames.add(areaNames);
                }
            }
            options2Items.add(cityNames);
            options3Items.add(cityAreaNames);
        }

        // When the context is not an Activity, a null decor view is passed and the picker library
        // chooses where to attach.
        ViewGroup decorView = null;
        if (mContext instanceof Activity) {
            decorView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: picking a province whose city list is empty yields options2 index 0 on
                // an empty list. item() returns null, so city and district come back as empty
                // names and codes.
                ProvinceEntity province = item(provinceEntityList, options1);
                if (province == null) {
                    return;
                }
                ProvinceEntity.CityBean city = item(province.getCityList(), options2);
                ProvinceEntity.AreaBean area = city == null ? null : item(city.getAreaList(), options3);
                if (cityListener != null) {
                    cityListener.setCityListener(text(province.getName()),
                            city == null ? "" : text(city.getName()),
                            area == null ? "" : text(area.getName()),
                            text(province.getCode()),
                            city == null ? "" : text(city.getCode()),
                            area == null ? "" : text(area.getCode()));
                }
            }
        }).setLayoutRes(R.layout.select_custom_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvTitle = v.findViewById(R.id.tv_title);
                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                tvTitle.setText("请选择省市区");
                // Finish first sends the selection to onOptionsSelect and then closes the picker.
                // Cancel only closes it.
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvOptions.dismiss();
                    }
                });
            }
        }).setDecorView(decorView)
                .setLineSpacingMultiplier(2f)
                .build();
        // The three lists must keep the same index layout as the entity tree, because
        // onOptionsSelect maps indexes back through provinceEntityList.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Returns null for a null list or any index outside it, so an index that has no entry never
     * throws.
     */
    private static <E> E item(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private static String text(String str) {
        return str == null ? "" : str;
    }
}
