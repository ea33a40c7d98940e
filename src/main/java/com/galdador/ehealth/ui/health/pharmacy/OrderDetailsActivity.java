package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.ehealth.response.OrderDetail;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.List;

public class OrderDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        List<OrderDetail> orderDetails = (List<OrderDetail>) getIntent().getSerializableExtra("OrderDetails");

        orderDetails.size();
    }
}
