/*
 * Adapts a report's invoice list to rows of item_invoice, each showing the invoice kind as text
 * and the invoice image loaded from the server. The kind code "CZ" becomes "财政发票", "ZZS" becomes
 * "增值税发票", and any other value is shown as given. The image address is the app's server URL
 * followed directly by the invoice's IMAGE_URL.
 */
package com.galdador.ehealth.ui.health.quickFund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.utils.ImageLoadUtils;

import java.util.List;

/**
 * The invoice images of a quick-fund report: the picture and the invoice kind of each.
 */
public class InvoiceAdapter extends BaseAdapter {

    private final Context context;
    private final List<InvoiceInfo> invoices;

    public InvoiceAdapter(Context context, List<InvoiceInfo> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and getItem and getView
        // are not reached.
        return invoices == null ? 0 : invoices.size();
    }

    @Override
    public Object getItem(int position) {
        return invoices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice, parent, false);
        }
        InvoiceInfo invoice = invoices.get(position);
        TextView type = convertView.findViewById(R.id.tvInvoiceType);
        if ("CZ".equals(invoice.getINP_TEMP1())) {
            type.setText("财政发票");
        } else if ("ZZS".equals(invoice.getINP_TEMP1())) {
            type.setText("增值税发票");
        } else {
            type.setText(invoice.getINP_TEMP1());
        }
        // No separator is inserted, so IMAGE_URL must carry whatever joins it to the server URL.
        ImageLoadUtils.load(context, AppContext.getInstance().getHttpUrl() + invoice.getIMAGE_URL(),
                convertView.findViewById(R.id.imgInvoice));
        return convertView;
    }
}
