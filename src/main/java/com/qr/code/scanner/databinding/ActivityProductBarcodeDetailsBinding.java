/*
 * Gives typed access to the five required children of the product barcode entry layout. inflate
 * parses the layout and passes the root to bind. bind finds each child in order, casts the root
 * and builds the binding through the private constructor. The first missing child aborts with a
 * NullPointerException naming its resource.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qr.code.scanner.R;

/**
 * Binding for R.layout.activity_product_barcode_details: the barcode text field, its layout (for
 * the hint), the format label and the buttons.
 */
public final class ActivityProductBarcodeDetailsBinding implements ViewBinding {
  /**
   * Root handed to the constructor by bind after the RelativeLayout cast; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputLayout layoutTitle;

  @NonNull
  public final TextView txtType;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityProductBarcodeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCreate, @NonNull TextInputEditText etTitle, @NonNull ImageView ivBack,
      @NonNull TextInputLayout layoutTitle, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.layoutTitle = layoutTitle;
    this.txtType = txtType;
  }

  /**
   * Returns the layout root typed as RelativeLayout, narrowing ViewBinding's View so no cast is
   * needed at the call site.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBarcodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBarcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_barcode_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBarcodeDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Every check sets id before the lookup, so whichever lookup fails leaves id pointing at the
    // missing child; with etTitle and txtType both absent, etTitle is reported.
    missingId: {
      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      TextInputLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ActivityProductBarcodeDetailsBinding((RelativeLayout) rootView, btnCreate, etTitle,
          ivBack, layoutTitle, txtType);
    }
    // getResourceName gives the package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
