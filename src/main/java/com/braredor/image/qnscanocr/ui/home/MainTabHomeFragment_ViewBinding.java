/*
 * ButterKnife binder for the home fragment. The constructor finds ten required views in source by
 * id, checks each against its expected type and stores it in the fragment's fields. unbind sets
 * all ten back to null and drops the fragment, so a binder can be unbound only once.
 */
package com.braredor.image.qnscanocr.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.image.qnscanocr.R;

/**
 * Wires the home screen's views into MainTabHomeFragment and clears them on unbind.
 */
public class MainTabHomeFragment_ViewBinding implements Unbinder {
  private MainTabHomeFragment target;

  public MainTabHomeFragment_ViewBinding(MainTabHomeFragment target, View source) {
    this.target = target;

    // A view missing from the layout, or one of another type, makes construction throw with the
    // field name in the message.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rvHomeFunction = Utils.findRequiredViewAsType(source, R.id.rv_home_function, "field 'rvHomeFunction'", RecyclerView.class);
    target.llFileScanRoot = Utils.findRequiredViewAsType(source, R.id.ll_file_scan_root, "field 'llFileScanRoot'", LinearLayout.class);
    target.llWordRecognitionRoot = Utils.findRequiredViewAsType(source, R.id.ll_word_recognition_root, "field 'llWordRecognitionRoot'", LinearLayout.class);
    target.llCertificateRoot = Utils.findRequiredViewAsType(source, R.id.ll_certificate_root, "field 'llCertificateRoot'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ll_tips_container = Utils.findRequiredViewAsType(source, R.id.ll_tips_container, "field 'll_tips_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainTabHomeFragment target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before its fields are cleared, so the binder keeps no reference to
    // the fragment afterwards.
    this.target = null;

    // Clearing the fields lets the views be freed once the fragment's view is destroyed; the
    // fragment must not use them after unbind.
    target.iv_close = null;
    target.rvHomeFunction = null;
    target.llFileScanRoot = null;
    target.llWordRecognitionRoot = null;
    target.llCertificateRoot = null;
    target.iv_tips = null;
    target.scrollView = null;
    target.ivMine = null;
    target.ivVip = null;
    target.ll_tips_container = null;
  }
}
