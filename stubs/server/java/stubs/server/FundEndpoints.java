// Part of the stand-in for the app's backend server: endpoints of the fund area (quick-fund invoices (闪赔)).
// Invoice images are the report images (table reportImages, stored by UploadEndpoints; deleted there too) of type CLIV, with the invoice's
// fpdm/fphm/kprq/checkCode/noTaxAmount/INVOICE_TYPE sent along. Checking an invoice looks it up in the tax
// registry (seed/fund.json "fundInvoices": issued invoices with their lines, RES_DEL "Y" = voided by the issuer).
// A report's duties are its member's policy duties (seed/fund.json "planDuties", by the invoice type each covers)
// that the report's invoices claim under.
package stubs.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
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
        r.get("ZDLS/ZdlsClaimBaseList.ashx", FundEndpoints::claimBases);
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

    /**
     * REPT_ID → one claim base (FundReportResult) per policy of the report's member: dutyBaseList holds the plan's
     * duties that cover a type of the report's invoices, GETDUTY_AMT the sum of those invoices' amounts.
     */
    private static Object claimBases(Request q) {
        JSONObject rept = q.store.find("reports", "REPT_ID", q.param("REPT_ID"));
        if (rept == null) {
            return Reply.result(1, "报案不存在");
        }
        List<JSONObject> invoices = q.store.where(IMAGES, "REPT_KY", rept.getString("REPT_KY"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject policy : q.store.where("policies", "MEME_KY", rept.getString("MEME_KY"))) {
            if (policy.getString("COMP_ID").equals(rept.getString("COMP_ID"))) {
                List<JSONObject> duties = new ArrayList<>();
                for (JSONObject duty : q.store.where("planDuties", "PLPL_ID", policy.getString("PLPL_ID"))) {
                    BigDecimal sum = invoiceSum(invoices, duty.getString("INVOICE_TYPE"));
                    if (sum != null && duty.getString("PLAN_CODE").equals(policy.getString("PLAN_CODE"))) {
                        JSONObject d = new JSONObject(true);
                        d.put("GETDUTY_CD", duty.getString("GETDUTY_CD"));
                        d.put("GETDUTY_NAME", duty.getString("GETDUTY_NAME"));
                        d.put("GETDUTY_AMT", sum.toPlainString());
                        duties.add(d);
                    }
                }
                JSONObject base = new JSONObject(true);
                base.put("dutyBaseList", duties);
                out.add(base);
            }
        }
        return Reply.ok(out);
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

    /** The sum of the amounts of the CLIV invoice images (of one invoice type, or of any when null); null when none. */
    static BigDecimal invoiceSum(List<JSONObject> images, String invoiceType) {
        BigDecimal sum = null;
        for (JSONObject img : images) {
            String amt = field(img, "noTaxAmount");
            if ("CLIV".equals(img.getString("IMG_TYPE")) && amt != null && !amt.isEmpty()
                    && (invoiceType == null || invoiceType.equals(field(img, "INVOICE_TYPE")))) {
                sum = (sum == null ? BigDecimal.ZERO : sum).add(new BigDecimal(amt));
            }
        }
        return sum;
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
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
