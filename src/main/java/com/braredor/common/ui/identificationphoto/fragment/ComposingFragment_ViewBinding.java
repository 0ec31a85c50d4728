/*
 * ButterKnife binder: the constructor looks up each view by id in source, checks its type and
 * stores it in the fragment's field. unbind sets those fields to null and forgets the fragment.
 */
package com.braredor.common.ui.identificationphoto.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.R;

/**
 * Wires the sticker panel, the photo and the watermark into ComposingFragment and clears them on
 * unbind.
 */
public class ComposingFragment_ViewBinding implements Unbinder {
  private ComposingFragment target;

  public ComposingFragment_ViewBinding(ComposingFragment target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes the lookup throw with the field named in the
    // message.
    target.stickerPanel = Utils.findRequiredViewAsType(source, R.id.stickerPanel, "field 'stickerPanel'", FrameLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.water = Utils.findRequiredViewAsType(source, R.id.water, "field 'water'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComposingFragment target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickerPanel = null;
    target.ivPhoto = null;
    target.water = null;
  }
}
