/*
 * Shows a photo decoded from a file path passed in the fragment arguments, with the sticker panel
 * sized to match it. The path is read once in initView, and every onResume decodes the file again
 * and updates the panel, photo and watermark.
 */
package com.braredor.common.ui.identificationphoto.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braredor.common.R;
import com.braredor.common.R2;
import com.braredor.common.base.BaseCommonFragment;
import com.braredor.common.utils.VipCommonUtils;

public class ComposingFragment extends BaseCommonFragment {
    @BindView(R2.id.stickerPanel)
    FrameLayout stickerPanel;
    @BindView(R2.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R2.id.water)
    ImageView water;
    private String composingPath;
    private Bitmap bitmap;

    /**
     * Use this factory so that initView finds the "file_path" argument; getArguments() returns
     * null if the fragment is created another way.
     */
    public static ComposingFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("file_path", path);
        ComposingFragment fragment = new ComposingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_composing;
    }

    @Override
    protected void initView(ViewGroup view, Bundle savedInstanceState) {
        composingPath = getArguments().getString("file_path");

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Decoding here rather than once in initView re-reads the file on each return to the
        // screen.
        setImage();
    }

    @Override
    protected void initData() {
    }


    public void setImage() {
        // decodeFile returns null if the file is missing or can't be decoded, and then the view is
        // left unchanged.
        bitmap = BitmapFactory.decodeFile(composingPath);

        // Size the sticker panel to the decoded photo and show the watermark for non-VIP users
        if (bitmap != null && stickerPanel != null) {
            // The cast requires stickerPanel's parent to be a RelativeLayout. Sizes are raw bitmap
            // pixels, so a 600x800 image gives a 600x800 px panel whatever the screen density.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stickerPanel.getLayoutParams();
            params.height = bitmap.getHeight();
            params.width = bitmap.getWidth();
            stickerPanel.setLayoutParams(params);
            ivPhoto.setImageBitmap(bitmap);
            // The watermark is only ever made visible here and is never hidden again.
            if (VipCommonUtils.isVipIntercept()) {
                water.setVisibility(View.VISIBLE);
            }
        }
    }
}
