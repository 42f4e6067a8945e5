/*
 * Binds one history row layout to typed fields for its five required children. inflate parses the
 * row layout and passes its root to bind. bind checks each child, casts the root and builds the
 * immutable binding through the private constructor, or throws a NullPointerException naming the
 * first child it could not find.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

/**
 * Binding for R.layout.item_history, one row of the scan or create history: type icon, type,
 * title, time and the delete checkbox.
 */
public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Root of the row returned by getRoot, typed by bind's cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDelete;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  /**
   * Private; bind supplies every argument after its null check.
   */
  private ItemHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDelete,
      @NonNull ImageView ivType, @NonNull TextView txtTime, @NonNull TextView txtTitle,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.cbDelete = cbDelete;
    this.ivType = ivType;
    this.txtTime = txtTime;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root's layout_width and layout_height are not applied as
    // LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  /**
   * Passing the target parent with attachToParent false gives the root LayoutParams from that
   * parent without adding it to that parent.
   */
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Checks run in field order; with txtTime and txtType both missing, the break happens at
    // txtTime, so only txtTime is named.
    missingId: {
      id = R.id.cbDelete;
      CheckBox cbDelete = ViewBindings.findChildViewById(rootView, id);
      if (cbDelete == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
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
      return new ItemHistoryBinding((RelativeLayout) rootView, cbDelete, ivType, txtTime, txtTitle,
          txtType);
    }
    // id was set right before the failed lookup, so getResourceName names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
