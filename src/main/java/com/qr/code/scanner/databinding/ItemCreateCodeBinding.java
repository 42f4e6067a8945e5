/*
 * Binds the item_create_code layout: an ImageView, a RelativeLayout and a TextView under a
 * RelativeLayout root. Either inflate overload or a direct call to bind ends in bind. bind returns
 * a binding only when all three children are present and otherwise throws NullPointerException
 * naming the first missing ID.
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

import com.qr.code.scanner.R;

public final class ItemCreateCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCreateCode;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final TextView txtCreateCode;

  private ItemCreateCodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCreateCode,
      @NonNull RelativeLayout layoutIcon, @NonNull TextView txtCreateCode) {
    this.rootView = rootView;
    this.ivCreateCode = ivCreateCode;
    this.layoutIcon = layoutIcon;
    this.txtCreateCode = txtCreateCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it, so parent's LayoutParams type
    // applies to the root while attachToParent alone decides whether to attach.
    View root = inflater.inflate(R.layout.item_create_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Check order is ivCreateCode, layoutIcon, txtCreateCode. A layout without layoutIcon and
    // txtCreateCode reports layoutIcon, because the block stops at the first break.
    missingId: {
      id = R.id.ivCreateCode;
      ImageView ivCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateCode == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.txtCreateCode;
      TextView txtCreateCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateCode == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root throws ClassCastException here.
      return new ItemCreateCodeBinding((RelativeLayout) rootView, ivCreateCode, layoutIcon,
          txtCreateCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
