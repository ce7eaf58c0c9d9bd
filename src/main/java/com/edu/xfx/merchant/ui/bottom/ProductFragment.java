/*
 * Shows a merchant's products as two linked lists: a category column and the goods of the selected
 * category, and rows in both can be reordered by dragging. initViews builds the adapters and wires
 * the title bar, drag, edit, on/off-sale, delete, refresh and category-click handlers. layLoadData
 * then creates the two presenters and asks for the grouped product list. Results come back through
 * the ProductView and ProductTypeView callbacks, chiefly productManagerByTypeList, which refills
 * both lists around selectPosition. Dialog actions record a row index in delPosition or
 * changePosition before calling a presenter, and the matching callback reads that index to update
 * the row locally.
 */
package com.edu.xfx.merchant.ui.bottom;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.ProductManagerAdapter;
import com.edu.xfx.merchant.adapter.ProductManagerTypeAdapter;
import com.edu.xfx.merchant.api.presenter.ProductAddEditPresenter;
import com.edu.xfx.merchant.api.presenter.ProductTypePresenter;
import com.edu.xfx.merchant.api.views.ProductTypeView;
import com.edu.xfx.merchant.api.views.ProductView;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.AttrListBeanEntity;
import com.edu.xfx.merchant.entity.ProductManageByTypeEntity;
import com.edu.xfx.merchant.entity.ProductTypeAddEditEntity;
import com.edu.xfx.merchant.entity.ProductTypeEntity;
import com.edu.xfx.merchant.ui.product.AddEditProductActivity;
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

public class ProductFragment extends BaseFragment implements ProductView,ProductTypeView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv_product_type)
    RecyclerView rvProductType;
    @BindView(R.id.rv_product_manager)
    RecyclerView rvProductManager;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private ProductManagerTypeAdapter productManagerTypeAdapter;
    private ProductManagerAdapter productManagerAdapter;
    private ProductAddEditPresenter productAddEditPresenter;
    private ProductTypePresenter productTypePresenter;
    /**
     * Index of the highlighted category in productManagerTypeAdapter. It chooses which category's
     * goods fill the goods list, and it returns to 0 on pull-to-refresh or when a reloaded list is
     * too short to hold it.
     */
    private int selectPosition = 0;
    /**
     * Row index in the goods list, captured when the delete dialog opens and read by productDel to
     * remove that row once the server confirms the delete.
     */
    private int delPosition;
    /**
     * Row index captured in tvDown, read by productChangeById to flip that row's sale flag after
     * the change request succeeds.
     */
    private int changePosition;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_product;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("商品管理");
        titleBar.setRightTitle("添加商品");
        titleBar.getLeftView().setVisibility(View.GONE);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

                // The right title button opens the add screen, the same action as tapping the
                // empty-state view.
                addProduct();
            }
        });
        productManagerTypeAdapter = new ProductManagerTypeAdapter(new ArrayList<>());
        rvProductType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProductType.setAdapter(productManagerTypeAdapter);
        productManagerAdapter = new ProductManagerAdapter(new ArrayList<>());
        rvProductManager.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProductManager.setAdapter(productManagerAdapter);
        // Drag listener for the goods list: it tints the held row grey and, on release, sends the
        // row's new position to the server.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                XfxLog.d("yang", "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // white ---> light grey
                int startColor = Color.rgb(245, 245, 245);
                // ValueAnimator.ofArgb exists only from API 21 (Lollipop), so older devices skip
                // the fade and the row keeps its background.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Fades from white to light grey over 300 ms, setting the row background on
                    // every animation frame.
                    ValueAnimator v = ValueAnimator.ofArgb(Color.WHITE, startColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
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
                // pos is the row's index after the drop, so the item read here is the one just
                // moved.
                ProductManageByTypeEntity.GoodsListBean item = productManagerAdapter.getData().get(pos);
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                // Sort numbers are 1-based: a row dropped at index 0 is sent as sortNum 1, and one
                // dropped at index 3 as sortNum 4.
                linkedHashMap.put("sortNum", pos + 1);
                linkedHashMap.put("id", item.getId());
                // productSortById does nothing with its result, so the goods list keeps the order
                // the adapter produced during the drag until the next refresh.
                productAddEditPresenter.getProductSortById(getActivity(), linkedHashMap);
                // light grey ---> white
                int startColor = Color.rgb(245, 245, 245);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Reverse fade from grey back to white once the row is released.
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, Color.WHITE);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }

                    });
                    v.setDuration(300);
                    v.start();
                }
            }
        };
        productManagerAdapter.getDraggableModule().setDragEnabled(true);
        productManagerAdapter.getDraggableModule().setOnItemDragListener(listener);
        productManagerAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // Drag listener for the category list. Unlike the goods listener, it also keeps the
        // highlight on the same category while indices shift.
        OnItemDragListener draglistener = new OnItemDragListener() {
            // The highlighted category, whose new index the highlight follows after the drag.
            private ProductManageByTypeEntity selected;

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                XfxLog.d("yang", "drag start");
                // Holds the highlighted entity rather than its index, because selectPosition stops
                // matching once the drag reorders the data.
                selected = productManagerTypeAdapter.getData().get(selectPosition);
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // white ---> light grey
                int startColor = Color.rgb(245, 245, 245);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(Color.WHITE, startColor);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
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
                ProductManageByTypeEntity item = productManagerTypeAdapter.getData().get(pos);
                // Finds where the held category moved. Take [A,B,C,D] with C selected at 2:
                // dragging A from 0 to 3 gives [B,C,D,A], so selectPosition becomes 1.
                selectPosition = productManagerTypeAdapter.getData().indexOf(selected);
                productManagerTypeAdapter.setSelectPosition(selectPosition);
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("sortNum", pos + 1);
                linkedHashMap.put("id", item.getId());
                // Sends the moved category's 1-based position; the productTypeSort callback then
                // reloads everything through refresh().
                productTypePresenter.getProductTypeSortApi(getActivity(), linkedHashMap);
                // light grey ---> white
                int startColor = Color.rgb(245, 245, 245);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    ValueAnimator v = ValueAnimator.ofArgb(startColor, Color.WHITE);
                    v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            holder.itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
                        }

                    });
                    v.setDuration(300);
                    v.start();
                }
            }
        };
        productManagerTypeAdapter.getDraggableModule().setDragEnabled(true);
        productManagerTypeAdapter.getDraggableModule().setOnItemDragListener(draglistener);
        productManagerTypeAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // Button handlers on each goods row: edit, sale toggle and delete.
        productManagerAdapter.setBtnOnClickListener(new ProductManagerAdapter.BtnOnClickListener() {
            @Override
            public void tvEdit(int position, ProductManageByTypeEntity.GoodsListBean item) {
                Bundle bundle = new Bundle();
                // The edit screen receives the tapped item under "goodsItem" and starts with
                // request code 257, which onActivityResult answers with a refresh.
                bundle.putSerializable("goodsItem", item);
                gotoActivityForResult(AddEditProductActivity.class, bundle, 257);
            }

            @Override
            public void tvDown(int position, ProductManageByTypeEntity.GoodsListBean item) {
                // Set before either branch runs, so productChangeById can find the row whether or
                // not a dialog was shown.
                changePosition = position;
                // Taking an item off sale asks for confirmation first, while putting it back on
                // sale is sent at once. Both paths send the id with the new isSale value.
                if (item.isSale()) {
                    XfxPopCommonDialog dialog = new XfxPopCommonDialog(getActivity(), "确定下架商品?");
                    dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                        @Override
                        public void onSureClicked() {
                            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                            linkedHashMap.put("id", item.getId());
                            linkedHashMap.put("isSale", false);
                            productAddEditPresenter.getProductChange(getActivity(), linkedHashMap);
                        }

                        @Override
                        public void onCancelClicked() {

                        }
                    });
                    dialog.showPopupWindow();
                } else {
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("id", item.getId());
                    linkedHashMap.put("isSale", true);
                    productAddEditPresenter.getProductChange(getActivity(), linkedHashMap);
                }

            }

            @Override
            public void tDel(int position, ProductManageByTypeEntity.GoodsListBean item) {
                // Stored before the dialog opens. The delete request goes out only on confirm, and
                // productDel uses this index after the server answers.
                delPosition = position;
                XfxPopCommonDialog dialog = new XfxPopCommonDialog(getActivity(), "确定删除商品?");
                dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onSureClicked() {
                        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                        linkedHashMap.put("id", item.getId());
                        productAddEditPresenter.getProductDelApi(getActivity(), linkedHashMap);
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                });
                dialog.showPopupWindow();

            }
        });
        // Only pull-down refresh is used; there is no load-more paging.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh moves the highlight back to the first category before reloading.
                selectPosition = 0;
                productManagerTypeAdapter.setSelectPosition(0);
                refresh();
            }
        });
        productManagerTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a category highlights it and swaps the goods list to that category's
                // goods. The empty-state view shows when the entity is null or has no goods.
                selectPosition = position;
                ProductManageByTypeEntity entity = productManagerTypeAdapter.getData().get(position);
                productManagerTypeAdapter.setSelectPosition(selectPosition);
                // Redraws every category row so the adapter picks up the new selection index.
                productManagerTypeAdapter.notifyDataSetChanged();
                if (entity != null) {
                    if (entity.getGoodsList() != null && entity.getGoodsList().size() > 0) {
                        productManagerAdapter.setList(entity.getGoodsList());
                        llNoData.setVisibility(View.GONE);
                    } else {
                        productManagerAdapter.setList(new ArrayList<>());
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    productManagerAdapter.setList(new ArrayList<>());
                    llNoData.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * Called after a category reorder succeeds. It reloads the whole grouped list so both columns
     * follow the server's order.
     */
    @Override
    public void productTypeSort(String result) {
        refresh();
    }

    @Override
    protected void layLoadData() {
        // The listeners set in initViews call these presenters, so drag, refresh and row actions
        // depend on this method having run first.
        productAddEditPresenter = new ProductAddEditPresenter(this, this);
        productTypePresenter = new ProductTypePresenter(this, this);
        refresh();
    }

    /**
     * One request returns every category together with its goods, so refreshing means fetching
     * that single list again.
     */
    private void refresh() {
        getProductManagerList();

    }

    private void getProductManagerList() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // The list request carries no parameters, but it still gets an empty map.
        productAddEditPresenter.getProductManagerListApi(getActivity(), linkedHashMap);
    }

    @Override
    public void productAddEdit(String result) {

    }

    @Override
    public void productAttrList(List<AttrListBeanEntity> list) {

    }

    /**
     * 商品列表
     *
     * @param list
     */
    @Override
    public void productManagerByTypeList(List<ProductManageByTypeEntity> list) {
        // Stops the pull-to-refresh spinner whatever started this load. The null check covers the
        // view after unbind has cleared the field.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        // A shorter list than the remembered index falls back to the first category.
        if (list == null || selectPosition >= list.size()) {
            selectPosition = 0;
        }
        productManagerTypeAdapter.setSelectPosition(selectPosition);
        productManagerTypeAdapter.setList(list);
        // An empty list already reset selectPosition to 0 above (0 >= 0), and this size check
        // keeps get(0) from running on it.
        if (list != null && list.size() > 0) {
            // Shows the goods of the kept category, or the empty-state view when that category's
            // goods are null or empty.
            if (list != null && list.get(selectPosition).getGoodsList() != null && list.get(selectPosition).getGoodsList().size() > 0) {
                productManagerAdapter.setList(list.get(selectPosition).getGoodsList());
                llNoData.setVisibility(View.GONE);
            } else {
                productManagerAdapter.setList(new ArrayList<>());
                llNoData.setVisibility(View.VISIBLE);
            }
        } else {
            productManagerAdapter.setList(new ArrayList<>());
            llNoData.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void productDel() {
        ToastUtils.show("删除成功");


        // Removes the row locally instead of reloading, using the index captured in tDel.
        productManagerAdapter.getData().remove(delPosition);

        // When the last goods row has been removed, the list is replaced with an empty one and the
        // empty-state view shows.
        if (productManagerAdapter.getData() == null || productManagerAdapter.getData().size() == 0) {
            productManagerAdapter.setList(new ArrayList<>());
            llNoData.setVisibility(View.VISIBLE);
        }
        productManagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void productChangeById() {
        // Flips the stored sale flag on the row captured in tvDown to match what was just sent to
        // the server. Only that row is then redrawn.
        if (productManagerAdapter.getData().get(changePosition).isSale()) {
            productManagerAdapter.getData().get(changePosition).setSale(false);
        } else {
            productManagerAdapter.getData().get(changePosition).setSale(true);
        }
        productManagerAdapter.notifyItemChanged(changePosition);
    }

    @Override
    public void productSortById(String result) {

    }

    @Override
    public void productTypeList(List<ProductTypeEntity> list) {

    }

    @Override
    public void productTypeAddEdit(ProductTypeAddEditEntity entity) {

    }

    @Override
    public void productTypeDel(String result) {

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
    public void showToast(String str) {
        // Presenter messages also end a pending pull-to-refresh, so the spinner stops even when no
        // list callback arrives.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        ToastUtils.show(str);
    }

    /**
     * The empty-state view also works as an add button.
     */
    @OnClick(R.id.ll_no_data)
    public void onClick() {
        addProduct();
    }

    private void addProduct() {
        // With no categories loaded, the add screen gets a new, empty entity. Otherwise it gets
        // the highlighted category, picked by the adapter's own selection index.
        ProductManageByTypeEntity entity = new ProductManageByTypeEntity();
        if (productManagerTypeAdapter.getData() != null && productManagerTypeAdapter.getData().size() > 0) {
            entity = productManagerTypeAdapter.getData().get(productManagerTypeAdapter.getSelectPosition());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("productManageByTypeEntity", entity);
        // Request code 256 marks an add, and onActivityResult refreshes when it returns.
        gotoActivityForResult(AddEditProductActivity.class, bundle, 256);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, so a cancelled add or edit leaves both lists as they
        // are.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //添加商品成功后刷新
                case 256:
                case 257:
                    //修改成功后刷新列表
                    refresh();
                    break;
            }
        }
    }
}
