package com.galdador.ehealth.ui.upload.model;

import rx.Observable;
import rx.Subscriber;

/**
 * One image to upload (or already stored) of one image type: data is the stored record behind it
 * (null for a new file), imageType the image type code ("SIGN", "GRAPH", "CLIV"...), imageNo its
 * number, imgKy the server's key once stored, relationKy the key of what it belongs to (REPT_KY...),
 * path the local file. state: 1 waiting, 2 uploading, 3 failed, 4 done; progress in percent.
 * observable is the upload call, subscriber the one running it. A header row (isHeader) titles the images of one
 * image type on the upload screen; required: the type needs at least one image.
 */
public class UploadSection<T> {
    private T data;
    private UploadType uploadType;
    private String title;
    private String imageType;
    private String imageNo;
    private String imgKy;
    private String relationKy;
    private String path;
    private String imageName;
    private int state;
    private int progress;
    /**
     * Raw rx types. The upload call and its running subscriber are stored with the row, so they
     * can be reached from the upload queue.
     */
    private Observable observable;
    private Subscriber subscriber;
    /**
     * The invoice fields are set only by the invoice constructor and stay null otherwise.
     */
    private String invoiceCode;
    private String invoiceNumber;
    private String invoiceDate;
    private String checkCode;
    private String invoiceValue;
    private String invoiceFlag;
    private String invoiceType;
    /**
     * header and required are set only in header() and have no setters, so a row cannot turn into
     * a header later.
     */
    private boolean header;
    private boolean required;

    /**
     * Invoice fields stay null, progress 0, header and required false.
     */
    public UploadSection(T data, UploadType uploadType, String title, String imageType, String imageNo, String imgKy,
                         String relationKy, String path, String imageName, int state) {
        this.data = data;
        this.uploadType = uploadType;
        this.title = title;
        this.imageType = imageType;
        this.imageNo = imageNo;
        this.imgKy = imgKy;
        this.relationKy = relationKy;
        this.path = path;
        this.imageName = imageName;
        this.state = state;
    }

    /**
     * An invoice image, with the invoice's code, number, date, check code, amount, flag and type.
     */
    public UploadSection(T data, UploadType uploadType, String title, String imageType, String imageNo, String imgKy,
                         String relationKy, String path, String imageName, int state, String invoiceCode,
                         String invoiceNumber, String invoiceDate, String checkCode, String invoiceValue,
                         String invoiceFlag, String invoiceType) {
        // The common fields are set first, then the invoice details.
        this(data, uploadType, title, imageType, imageNo, imgKy, relationKy, path, imageName, state);
        this.invoiceCode = invoiceCode;
        this.invoiceNumber = invoiceNumber;
        this.invoiceDate = invoiceDate;
        this.checkCode = checkCode;
        this.invoiceValue = invoiceValue;
        this.invoiceFlag = invoiceFlag;
        this.invoiceType = invoiceType;
    }

    /** The header row of an image type: its title, code, first image number and whether an image is required. */
    public static <T> UploadSection<T> header(UploadType uploadType, String title, String imageType, String imageNo,
                                              String relationKy, boolean required) {
        // A header has no stored record, no path and no name. Its imgKy is the empty string, not
        // null, and its state is 0, outside the 1–4 codes.
        UploadSection<T> section = new UploadSection<>(null, uploadType, title, imageType, imageNo, "", relationKy,
                null, null, 0);
        section.header = true;
        section.required = required;
        return section;
    }

    public boolean isHeader() {
        return header;
    }

    public boolean isRequired() {
        return required;
    }

    public T getData() {
        return data;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    /**
     * uploadType, imgKy, relationKy, state, progress, observable and subscriber are the only
     * fields that change after construction.
     */
    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }

    public String getTitle() {
        return title;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImageNo() {
        return imageNo;
    }

    public String getImgKy() {
        return imgKy;
    }

    /**
     * Filled in once the server has stored the image.
     */
    public void setImgKy(String imgKy) {
        this.imgKy = imgKy;
    }

    public String getRelationKy() {
        return relationKy;
    }

    public void setRelationKy(String relationKy) {
        this.relationKy = relationKy;
    }

    public String getPath() {
        return path;
    }

    public String getImageName() {
        return imageName;
    }

    public int getState() {
        return state;
    }

    /**
     * 1 waiting, 2 uploading, 3 failed, 4 done. The adapter shows any value other than 1–3 as
     * uploaded.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * In percent, shown as-is in the state text and on the progress bar, e.g. 40 gives "正在上传 40%".
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Observable getObservable() {
        return observable;
    }

    public void setObservable(Observable observable) {
        this.observable = observable;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getInvoiceValue() {
        return invoiceValue;
    }

    public String getInvoiceFlag() {
        return invoiceFlag;
    }

    public String getInvoiceType() {
        return invoiceType;
    }
}
