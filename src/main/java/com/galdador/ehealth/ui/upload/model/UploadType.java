package com.galdador.ehealth.ui.upload.model;

/**
 * What an upload belongs to: a report case, a payee account, or a batch's bill list. Passed as the
 * "UploadType" extra.
 */
public enum UploadType {
    /**
     * UNKNOWN stands for none of the three owners named above.
     */
    UNKNOWN,
    ReportImage,
    ReportConfigImage,
    BatchListImage
}
