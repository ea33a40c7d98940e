/*
 * Lists the order lines passed in the OrderDetails intent extra in a vertical RecyclerView, one
 * row per OrderDetail showing the trade name, the quantity and four money amounts.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdador.ehealth.R;
import com.galdador.ehealth.response.OrderDetail;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_order_detail, "订单明细");
        // Unchecked cast of the extra; OrderListActivity puts the order's detail list under this
        // key.
        List<OrderDetail> orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra("OrderDetails");

        orderDetails.size();
        RecyclerView rcvList = findViewById(R.id.rcvList);
        rcvList.setLayoutManager(new LinearLayoutManager(this));
        rcvList.setAdapter(new BaseQuickAdapter<OrderDetail>(R.layout.layout_order_detail, orderDetails) {
            @Override
            protected void convert(BaseViewHolder holder, OrderDetail detail) {
                // Quantity is formatted with pattern 0.##, dropping trailing zeros: 2.0 shows as ×
                // 2, 1.5 as × 1.5 and 1.256 as × 1.26. The money fields are concatenated after ￥
                // exactly as the getters return them.
                holder.setText(R.id.tradeName, detail.getTradeName())
                        .setText(R.id.amount, "× " + new DecimalFormat("0.##").format(detail.getAmount()))
                        .setText(R.id.unitPrice, "￥" + detail.getUnitPrice())
                        .setText(R.id.totalAmt, "￥" + detail.getTotalAmt())
                        .setText(R.id.paymentAmt, "￥" + detail.getPaymentAmt())
                        .setText(R.id.selfAmt, "￥" + detail.getSelfAmt());
            }
        });
    }
}
