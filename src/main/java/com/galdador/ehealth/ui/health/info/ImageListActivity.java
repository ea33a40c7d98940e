/*
 * Shows the claim images passed in the "TClaimImage" extra as a grid of thumbnails with their type
 * labels, and opens a tapped image full size. The adapter and the click listener share the images
 * field and the imageUrl helper, so a thumbnail and its full view load the same URL. That URL is
 * built from the app's server address, the image path and the logged-in user's token.
 */
package com.galdador.ehealth.ui.health.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.base.ImageActivity;
import com.galdador.model.TClaimImage;
import com.galdador.utils.ImageLoadUtils;

import java.util.List;

/** A claim's images (the "TClaimImage" extra) as thumbnails; a tap shows one in ImageActivity. */
public class ImageListActivity extends BaseActivity {

    private List<TClaimImage> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_image_list, "理赔影像");
        images = (List<TClaimImage>) getIntent().getSerializableExtra("TClaimImage");
        GridView grid = findViewById(R.id.gridImage);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ImageListActivity.this, ImageActivity.class);
                // ImageActivity loads this string as its imagePath, so the full view downloads the
                // image again with the same token.
                intent.putExtra("imagePath", imageUrl(images.get(position)));
                startActivity(intent);
            }
        });
    }

    /** The image through the server's download call, with the session token. */
    private String imageUrl(TClaimImage image) {
        // Uri.encode escapes the stored path so that slashes, spaces and other reserved characters
        // stay inside one PATH query value. For example, "a b/c.jpg" becomes "a%20b%2Fc.jpg". The
        // token is appended as it is.
        return appContext.getHttpUrl() + "Info/DownloadImage.ashx?PATH=" + Uri.encode(image.getIMAGE_PATH())
                + "&TOKEN=" + appContext.getUserInfo().getTOKEN();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public TClaimImage getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_image_item, parent, false);
            }
            // Each bind starts a fresh load into the ImageView, so a recycled row shows the image
            // for its new position.
            ImageLoadUtils.load(ImageListActivity.this, imageUrl(getItem(position)), (ImageView) convertView.findViewById(R.id.imgClaim));
            ((TextView) convertView.findViewById(R.id.txtImageType)).setText(getItem(position).getIMAGE_TYPE_DESC());
            return convertView;
        }
    }
}
