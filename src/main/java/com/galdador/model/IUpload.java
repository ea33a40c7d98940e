package com.galdador.model;

/**
 * What an image upload returns: the key the server gave the stored image.
 */
public interface IUpload {

    /**
     * Each model returns its own key field: TBatchBill its SEQ_KY, TBatchImage its IMG_KY.
     */
    String getKey();
}
