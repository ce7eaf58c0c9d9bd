/*
 * Lists the merchant's product categories in a drag-sortable, pull-to-refresh RecyclerView and
 * lets the user add, edit, delete or pick one. Every server call goes through
 * ProductTypePresenter. Its results come back through the ProductTypeView callbacks, which either
 * update the adapter or call refresh to reload the whole list. initData creates the presenter and
 * starts the first load. Add and edit open AddEditProductTypeActivity for a result, and a
 * RESULT_OK reply reloads the list. Tapping a row instead returns that category to the caller as
 * the "sortEntity" extra and closes the screen.
 */
package com.edu.xfx.merchant.ui.product.type;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.ProductTypeAdapter;
import com.edu.xfx.merchant.api.presenter.ProductTypePresenter;
import com.edu.xfx.merchant.api.views.ProductTypeView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.ProductTypeAddEditEntity;
import com.edu.xfx.merchant.entity.ProductTypeEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductTypeManagerActivity extends BaseActivity implements ProductTypeView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds the rows on screen; the drag, delete and pick handlers all read positions from its
     * data list.
     */
    private ProductTypeAdapter productTypeAdapter;
    private ProductTypePresenter productTypePresenter;
    /**
     * Inflated once in initViews and reused whenever the list becomes empty.
     */
    private View emptyView;
    /**
     * Row index saved when delete is tapped, so productTypeDel can remove that row after the
     * server confirms.
     */
    private int delPosition;

    @Override
    protected void initViews() {
        titleBar.setTitle("分类管理");
        titleBar.setRightTitle("添加");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                // Request code 0x100 marks an add; onActivityResult accepts it together with 0x101
                // for edits.
                gotoActivityForResult(AddEditProductTypeActivity.class, new Bundle(), 0x100);
            }
        });
        productTypeAdapter = new ProductTypeAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(productTypeAdapter);
        // While a row is dragged it fades from white to light grey, and on drop it fades back; the
        // drop also sends the row's new place to the server.
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                XfxLog.d("yang", "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                int startColor = Color.WHITE;
                int endColor = Color.rgb(245, 245, 245);
                // ValueAnimator.ofArgb exists only from API 21, so older devices skip the colour
                // fade but can still drag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            holder.itemView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                XfxLog.d("yang", "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                XfxLog.d("yang", "drag end pos==" + pos);
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                ProductTypeEntity item = productTypeAdapter.getData().get(pos);

                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                // sortNum is the 1-based drop position: a row dropped at index 2 is sent with
                // sortNum 3 together with its id.
                map.put("sortNum", pos + 1);
                map.put("id", item.getId());
                // A successful sort arrives in productTypeSort, which reloads the list.
                productTypePresenter.getProductTypeSortApi(ProductTypeManagerActivity.this, map);


                int startColor = Color.rgb(245, 245, 245);
                int endColor = Color.WHITE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, endColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            holder.itemView.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                        }
                    });
                    v.setDuration(300);
                    v.start();
                }
            }
        };
        // Drag must be enabled on the adapter's draggable module for the listener above to receive
        // events.
        productTypeAdapter.getDraggableModule().setDragEnabled(true);
        productTypeAdapter.getDraggableModule().setOnItemDragListener(onItemDragListener);
        productTypeAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        productTypeAdapter.setOnActionClickListener(new ProductTypeAdapter.OnActionClickListener() {
            @Override
            public void OnEditClickListener(int position, ProductTypeEntity sortEntity) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sortEntity", sortEntity);
                gotoActivityForResult(AddEditProductTypeActivity.class, bundle, 0x101);
            }

            @Override
            public void OnDelClickListener(int position, ProductTypeEntity sortEntity) {
                // The position is saved before confirmation because the dialog callback only sends
                // the request; the row is removed later in productTypeDel.
                delPosition = position;
                XfxPopCommonDialog delPopCommonDialog = new XfxPopCommonDialog(ProductTypeManagerActivity.this, "确定删除分类？");
                delPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {

                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onSureClicked() {
                        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                        map.put("id", sortEntity.getId());
                        productTypePresenter.getProductTypeDelApi(ProductTypeManagerActivity.this, map);
                    }
                });
                delPopCommonDialog.showPopupWindow();
            }
        });
        productTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain tap picks a category: it is returned to the screen that started this one
                // for a result, and this screen closes.
                ProductTypeEntity item = productTypeAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("sortEntity", item);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Passing the parent with attachToRoot false gives the empty view proper layout params
        // without adding it to the hierarchy here.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);
        // Only pull-to-refresh is used; each refresh reloads the list with an empty parameter map.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Reloads all categories; the answer arrives in productTypeList.
     */
    private void refresh() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        productTypePresenter.getProductTypeListApi(this, map);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_product_type;
    }

    @Override
    protected void initData() {
        productTypePresenter = new ProductTypePresenter(this, this);
      // The first load needs the presenter, so it runs only after the presenter is created.
      refresh();
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void productTypeAddEdit(ProductTypeAddEditEntity productTypeAddEditEntity) {
    }

    @Override
    public void productTypeList(List<ProductTypeEntity> list) {
        // smartRefresh is null once the bindings are cleared, so the check skips ending the
        // refresh animation in that case.
        if (smartRefresh != null){
            smartRefresh.finishRefresh();
        }
        // A null list and an empty list both clear the rows and show the shared empty view.
        if (list == null || list.size() == 0) {
            productTypeAdapter.setList(new ArrayList<>());
            productTypeAdapter.setEmptyView(emptyView);
        } else {
            productTypeAdapter.setList(list);
        }
    }

    @Override
    public void productTypeDel(String msg) {
        ToastUtils.show("删除成功");
        // The row is removed from the backing list directly, so the notifyDataSetChanged call
        // below is what redraws it.
        productTypeAdapter.getData().remove(delPosition);
        // When the last row is removed, the empty view is shown just as after an empty load.
        if (productTypeAdapter.getData().size() == 0) {
            productTypeAdapter.setList(new ArrayList<>());
            productTypeAdapter.setEmptyView(emptyView);
        }
        productTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void productTypeSort(String msg) {
        // After a sort succeeds, the list is reloaded so the row order comes from the server.
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies from the add (0x100) and edit (0x101) screens trigger a reload; a
        // cancelled form leaves the list as it is.
        if (resultCode == RESULT_OK && (requestCode == 0x100 || requestCode == 0x101)) {
            refresh();
        }
    }
}
