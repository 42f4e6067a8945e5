/*
 * Binds the views of the activity_create_product_barcode layout to eleven non-null final fields
 * plus its RelativeLayout root. inflate inflates the layout and hands its root to bind. bind looks
 * each id up in order and builds the instance only when all of them are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

public final class ActivityCreateProductBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Most layout ids in this layout use snake_case, for example layout_code_128, while the fields
   * are camelCase. Renaming an id in the layout therefore means updating the matching R.id
   * reference in bind.
   */
  @NonNull
  public final LinearLayout layoutCode128;

  @NonNull
  public final LinearLayout layoutCode39;

  @NonNull
  public final LinearLayout layoutCode93;

  @NonNull
  public final LinearLayout layoutCodeBar;

  @NonNull
  public final LinearLayout layoutEan13;

  @NonNull
  public final LinearLayout layoutEan8;

  @NonNull
  public final LinearLayout layoutItf;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutUpcA;

  @NonNull
  public final LinearLayout layoutUpcE;

  /**
   * Private: reached only from bind after every lookup has returned a view, so no field is ever
   * null.
   */
  private ActivityCreateProductBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutCode128,
      @NonNull LinearLayout layoutCode39, @NonNull LinearLayout layoutCode93,
      @NonNull LinearLayout layoutCodeBar, @NonNull LinearLayout layoutEan13,
      @NonNull LinearLayout layoutEan8, @NonNull LinearLayout layoutItf,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayout layoutUpcA,
      @NonNull LinearLayout layoutUpcE) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutCode128 = layoutCode128;
    this.layoutCode39 = layoutCode39;
    this.layoutCode93 = layoutCode93;
    this.layoutCodeBar = layoutCodeBar;
    this.layoutEan13 = layoutEan13;
    this.layoutEan8 = layoutEan8;
    this.layoutItf = layoutItf;
    this.layoutToolbar = layoutToolbar;
    this.layoutUpcA = layoutUpcA;
    this.layoutUpcE = layoutUpcE;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateProductBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as in the other bindings: parent may be null only when attachToParent is false,
   * because addView is then called on it.
   */
  @NonNull
  public static ActivityCreateProductBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, while parent, if given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_create_product_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateProductBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Control leaves this block either through the return at its end or through a break. After a
    // break, id holds the id of the lookup that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_code_128;
      LinearLayout layoutCode128 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode128 == null) {
        break missingId;
      }

      id = R.id.layout_code_39;
      LinearLayout layoutCode39 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode39 == null) {
        break missingId;
      }

      id = R.id.layout_code_93;
      LinearLayout layoutCode93 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode93 == null) {
        break missingId;
      }

      id = R.id.layout_code_bar;
      LinearLayout layoutCodeBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeBar == null) {
        break missingId;
      }

      id = R.id.layout_ean_13;
      LinearLayout layoutEan13 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEan13 == null) {
        break missingId;
      }

      id = R.id.layout_ean_8;
      LinearLayout layoutEan8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEan8 == null) {
        break missingId;
      }

      id = R.id.layout_itf;
      LinearLayout layoutItf = ViewBindings.findChildViewById(rootView, id);
      if (layoutItf == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is camelCase, so its R.id name and field name match
      // directly.
      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_upc_a;
      LinearLayout layoutUpcA = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpcA == null) {
        break missingId;
      }

      id = R.id.layout_upc_e;
      LinearLayout layoutUpcE = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpcE == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other class throws ClassCastException
      // here.
      return new ActivityCreateProductBarcodeBinding((RelativeLayout) rootView, ivBack,
          layoutCode128, layoutCode39, layoutCode93, layoutCodeBar, layoutEan13, layoutEan8,
          layoutItf, layoutToolbar, layoutUpcA, layoutUpcE);
    }
    // Example: if layout_itf were missing, the lookups before it would succeed, id would stop at
    // R.id.layout_itf, and the message would end with ":id/layout_itf".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
