/*
 * Lists Bluetooth printers by name and address in a RecyclerView and marks at most one row as the
 * connection target. The screen sets connectPosition and connectStatus, then rebinds rows so
 * convert can show that status on the matching row. A tap on any row's button goes back through
 * OnConnectListener with the row's position and entry.
 */
package com.edu.xfx.merchant.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.entity.PrinterEntity;

import java.util.List;

public class BluetoothPrinterAdapter extends BaseQuickAdapter<PrinterEntity, BaseViewHolder> {

    @BindView(R.id.tv_printer_name)
    TextView tvPrinterName;

    @BindView(R.id.tv_printer_address)
    TextView tvPrinterAddress;

    @BindView(R.id.tv_connect)
    SuperTextView tvConnect;

    /**
     * -1 matches no layout position, so every row shows the default label until a position is set.
     */
    private int connectPosition = -1;

    private String connectStatus;

    public BluetoothPrinterAdapter(List<PrinterEntity> data) {
        super(R.layout.item_bluetooth_printer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrinterEntity item) {
        // Points the adapter's fields at this row's views. They stay valid only for the current
        // convert call, which is why the click handler uses helper and item instead.
        ButterKnife.bind(this, helper.itemView);
        tvPrinterName.setText(item.getName());
        tvPrinterAddress.setText(item.getAddress());
        // With connectPosition 2, row 2 shows connectStatus on the D5D5D5 fill and every other row
        // shows 连接 on the theme color.
        if (helper.getLayoutPosition() == getConnectPosition()) {
            tvConnect.setText(getConnectStatus());
            tvConnect.setSolid(getContext().getResources().getColor(R.color.colorD5D5D5));
        } else {
            tvConnect.setText("连接");
            tvConnect.setSolid(getContext().getResources().getColor(R.color.appThemeColor));
        }
        tvConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConnectListener != null)
                    onConnectListener.onConnectListener(helper.getLayoutPosition(), item);
            }
        });
    }

    public interface OnConnectListener {
        void onConnectListener(int pos, PrinterEntity item);
    }

    public OnConnectListener onConnectListener;

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        this.onConnectListener = onConnectListener;
    }

    public int getConnectPosition() {
        return connectPosition;
    }

    /**
     * Only stores the value; rows change once the adapter rebinds them.
     */
    public void setConnectPosition(int connectPosition) {
        this.connectPosition = connectPosition;
    }

    public String getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(String connectStatus) {
        this.connectStatus = connectStatus;
    }
}
