package com.galdador.ehealth.ui.base;

import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.utils.ImageLoadUtils;
import com.galdador.view.PhotoView.PhotoView;

/** One picture, zoomable: the "imagePath" extra (an http URL or a local path). */
public class ImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_image, "查看图片");
        PhotoView photoView = findViewById(R.id.photoView);
        // The path is passed straight from the extra. ImageListActivity sends a download URL that
        // carries the token.
        ImageLoadUtils.loadWithoutScale(this, getIntent().getStringExtra("imagePath"), photoView);
    }
}
