/*
 * Turns a flat list of UploadSection rows into two kinds of row on one list: header rows and image
 * rows. getItemViewType gives header rows their own view type, onCreateViewHolder inflates the
 * header layout for that type, and convert fills in whichever kind of row it is given. Header rows
 * show the title and an add button; image rows show the name, an upload-state text, a progress bar
 * and a thumbnail. Taps on either kind go to the two listeners passed to the constructor, each
 * with the tapped section.
 */
package com.galdador.ehealth.ui.upload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.model.UploadSection;
import com.galdador.utils.ImageLoadUtils;

import java.util.List;

/**
 * The rows of the upload screen: a header per image type (its title and an add button, hidden in "read" mode) and
 * under it the type's images with their upload state. Other screens use it only as the holder of their upload queue
 * (getData()), with no layouts.
 */
public class UploadAdapter extends BaseQuickAdapter<UploadSection> {

    /**
     * Differs from 0, the only base type that getItemViewType relabels, so header rows get their
     * own view holders.
     */
    private static final int HEADER = 1;

    /** A tap on a header's add button or on an image row. */
    public interface OnSectionClickListener {
        void onClick(UploadSection section);
    }

    private final int mSectionHeadResId;
    private final String operType;
    private final OnSectionClickListener onAdd;
    private final OnSectionClickListener onItem;

    public UploadAdapter(int layoutResId, int sectionHeadResId, String operType, List<UploadSection> data,
                         OnSectionClickListener onAdd, OnSectionClickListener onItem) {
        super(layoutResId, data);
        this.mSectionHeadResId = sectionHeadResId;
        this.operType = operType;
        this.onAdd = onAdd;
        this.onItem = onItem;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only positions the base class reports as type 0 are checked, and any other type passes
        // through unchanged; data [header A, image a1, header B] gives the types [1, 0, 1].
        return type == 0 && mData.get(position).isHeader() ? HEADER : type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // The view is inflated without attaching it to the parent, because RecyclerView
            // attaches the holder's view itself.
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mSectionHeadResId, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UploadSection item) {
        if (item.isHeader()) {
            // A required type gets "（必传）" appended to its title.
            helper.setText(R.id.txtTitle, item.isRequired() ? item.getTitle() + "（必传）" : item.getTitle());
            // The literal's equals is used, so a null operType shows the add button.
            helper.getView(R.id.btnAdd).setVisibility("read".equals(operType) ? View.GONE : View.VISIBLE);
            helper.setOnClickListener(R.id.btnAdd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header section itself is passed on, so the listener knows which image
                    // type to add to.
                    onAdd.onClick(item);
                }
            });
            return;
        }
        // Falls back to the image number when the row has no image name.
        helper.setText(R.id.txtName, item.getImageName() == null ? item.getImageNo() : item.getImageName());
        String state;
        // States 1 to 3 get their own text; any other value, including 0 and 4, shows as uploaded.
        switch (item.getState()) {
            case 1:
                state = "等待上传";
                break;
            case 2:
                state = "正在上传 " + item.getProgress() + "%";
                break;
            case 3:
                state = "上传失败，点击重试";
                break;
            default:
                state = "已上传";
        }
        helper.setText(R.id.txtState, state);
        ProgressBar bar = helper.getView(R.id.progressItem);
        // The bar is shown only while uploading (state 2), but its progress is set in every state.
        bar.setVisibility(item.getState() == 2 ? View.VISIBLE : View.GONE);
        bar.setProgress(item.getProgress());
        // With no local path nothing is loaded, and the image view is left as it is.
        if (item.getPath() != null) {
            ImageLoadUtils.load(helper.itemView.getContext(), item.getPath(), helper.getView(R.id.imgPhoto));
        }
        // The whole row is clickable, so in the failed state a tap on the row reaches onItem for
        // the retry.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItem.onClick(item);
            }
        });
    }
}
