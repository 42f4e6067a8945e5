/*
 * Gives typed access to the views of one inflated layout. Either inflate overload parses the
 * layout and hands its root to bind. bind finds each of the eight required children, casts the
 * root and passes them all to the private constructor. A missing child ends in a
 * NullPointerException naming its resource. Fields are final and set once, so a binding keeps
 * pointing at the same views for as long as it is held.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

/**
 * Binding for R.layout.activity_create_result: the generated code image, its type and title, the
 * favourite star and the save and share buttons.
 */
public final class ActivityCreateResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and typed RelativeLayout because bind casts
   * to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  /**
   * Private, so bind is the only way to build one, and every argument has passed a null check
   * before it runs.
   */
  private ActivityCreateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSave, @NonNull LinearLayout btnShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivQrCode, @NonNull ImageView ivType,
      @NonNull TextView txtTitle, @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivQrCode = ivQrCode;
    this.ivType = ivType;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout's own type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams at
    // inflation; pass a parent to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id holds the ID being looked up, so after a break it names the one that was missing; the
    // checks run in declaration order, so with both btnSave and txtType absent, btnSave is
    // reported.
    missingId: {
      id = R.id.btnSave;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ActivityCreateResultBinding((RelativeLayout) rootView, btnSave, btnShare, ivBack,
          ivFavorite, ivQrCode, ivType, txtTitle, txtType);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
