// Part of the stand-in for the app's backend server: endpoints of the fund area (quick-fund invoices (闪赔)).
// Invoice images are the report images (table reportImages, stored by UploadEndpoints; deleted there too) of type CLIV, with the invoice's
// fpdm/fphm/kprq/checkCode/noTaxAmount/INVOICE_TYPE sent along. Checking an invoice looks it up in the tax
// registry (seed/fund.json "fundInvoices": issued invoices with their lines, RES_DEL "Y" = voided by the issuer).
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FundEndpoints {
    /** The report images table (UploadEndpoints stores the uploads there). */
    static final String IMAGES = "reportImages";

    static void register(Routes r) {
        r.get("AutoMaticCalculation/AutoMaticReportImage.ashx", FundEndpoints::invoiceImages);
        r.get("AutoMaticCalculation/AutoMaticCalculation.ashx", FundEndpoints::invoiceLines);
        r.get("ZDLS/ZdlsClivLIst.ashx", FundEndpoints::invoiceDetail);
        r.get("Report/GetSignatureImage.ashx", FundEndpoints::signature);
    }

    /** REPT_KY → the report's invoice images (InvoiceInfo: IMG_KY, IMEY_KY, IMAGE_URL, INP_TEMP1 = CZ/ZZS). */
    private static Object invoiceImages(Request q) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject img : q.store.where(IMAGES, "REPT_KY", q.param("REPT_KY"))) {
            if ("CLIV".equals(img.getString("IMG_TYPE"))) {
                JSONObject info = new JSONObject(true);
                info.put("IMG_KY", img.getString("IMG_KY"));
                info.put("IMEY_KY", img.getString("IMG_KY"));
                info.put("IMAGE_URL", img.getString("IMAGE_PATH"));
                info.put("INP_TEMP1", field(img, "INVOICE_TYPE"));
                out.add(info);
            }
        }
        return Reply.ok(out);
    }

    /** IMEY_KY (the invoice image) → InvoiceDetail, checked against the registry. */
    private static Object invoiceDetail(Request q) {
        JSONObject img = q.store.find(IMAGES, "IMG_KY", q.param("IMEY_KY"));
        if (img == null) {
            return Reply.result(1, "发票影像不存在");
        }
        JSONObject inv = registered(q.store, img);
        JSONObject d = new JSONObject(true);
        d.put("clivKy", img.getString("IMG_KY"));
        d.put("resFpdm", field(img, "fpdm"));
        d.put("resFphm", field(img, "fphm"));
        d.put("resKprq", field(img, "kprq"));
        d.put("resCode", field(img, "checkCode"));
        d.put("resGoodsamount", field(img, "noTaxAmount"));
        if (inv == null) {
            d.put("clivRejectCode", "01");
            d.put("clivRejectDesc", "税务系统未查询到该发票");
        } else if (!amount(inv.getString("AMOUNT")).equals(amount(field(img, "noTaxAmount")))) {
            d.put("clivRejectCode", "02");
            d.put("clivRejectDesc", "发票金额与开具金额不符");
        } else {
            d.put("clivRejectCode", "00");
        }
        if (inv != null) {
            d.put("resKprq", inv.getString("KPRQ"));
            d.put("resGoodsamount", inv.getString("AMOUNT"));
            d.put("resGfmc", inv.getString("GFMC"));
            d.put("resXfmc", inv.getString("XFMC"));
            d.put("resDel", inv.getString("RES_DEL"));
            d.put("invoiceExtras", inv.get("EXTRAS"));
        }
        return Reply.ok(d);
    }

    /** method=getFundInvoiceLInfo, CLIV_KY → the registered invoice's lines (InvoiceSpecify with item details). */
    private static Object invoiceLines(Request q) {
        if (!"getFundInvoiceLInfo".equalsIgnoreCase(q.param("method"))) {
            return Reply.result(1, "不支持的方法");
        }
        JSONObject img = q.store.find(IMAGES, "IMG_KY", q.param("CLIV_KY"));
        JSONObject inv = img == null ? null : registered(q.store, img);
        JSONArray lines = inv == null ? null : inv.getJSONArray("LINES");
        return Reply.ok(lines == null ? new JSONArray() : lines);
    }

    /** REPT_KY → the report's signature image (TReportImageInfo, IMAGE_PATH as a full URL). */
    private static Object signature(Request q) {
        for (JSONObject img : q.store.where(IMAGES, "REPT_KY", q.param("REPT_KY"))) {
            if ("SIGN".equals(img.getString("IMG_TYPE"))) {
                JSONObject info = new JSONObject(true);
                info.put("IMG_KY", img.getString("IMG_KY"));
                info.put("IMAGE_PATH", q.baseUrl + img.getString("IMAGE_PATH"));
                return Reply.ok(info);
            }
        }
        return Reply.result(1, "该案件暂无签名影像");
    }

    /** The registry's invoice with the image's code and number, or null. */
    private static JSONObject registered(Store s, JSONObject img) {
        for (JSONObject inv : s.where("fundInvoices", "FPDM", field(img, "fpdm"))) {
            if (inv.getString("FPHM").equals(field(img, "fphm"))) {
                return inv;
            }
        }
        return null;
    }

    /** A field of a stored row whatever the case of its name. */
    private static String field(JSONObject row, String name) {
        for (String k : row.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                return row.getString(k);
            }
        }
        return null;
    }

    private static String amount(String s) {
        try {
            return new java.math.BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
