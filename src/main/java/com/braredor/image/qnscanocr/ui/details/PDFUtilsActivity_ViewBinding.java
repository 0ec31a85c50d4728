/*
 * Looks up the toolbar and RecyclerView by id in the activity's view tree and assigns them to its
 * fields. unbind() later sets both fields to null.
 */
package com.braredor.image.qnscanocr.ui.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braredor.common.view.MyToolbar;
import com.braredor.image.qnscanocr.R;

public class PDFUtilsActivity_ViewBinding implements Unbinder {
  private PDFUtilsActivity target;

  public PDFUtilsActivity_ViewBinding(PDFUtilsActivity target) {
    // With no view given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public PDFUtilsActivity_ViewBinding(PDFUtilsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MyToolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PDFUtilsActivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
