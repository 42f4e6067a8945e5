/*
 * Gives typed access to the five required children of the favourites screen layout. inflate parses
 * the layout and passes its root to bind. bind looks each child up, casts the root and builds the
 * immutable binding through the private constructor. A missing child ends in a
 * NullPointerException naming that child's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

/**
 * Binding for R.layout.activity_favorite: the toolbar buttons, the select-all checkbox, the list
 * and its empty-state label.
 */
public final class ActivityFavoriteBinding implements ViewBinding {
  /**
   * Returned by getRoot; its RelativeLayout type comes from the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDeleteAll;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView recFavorite;

  /**
   * Only bind calls this, after all five lookups succeed, so no field is null.
   */
  private ActivityFavoriteBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDeleteAll,
      @NonNull TextView emptyLabel, @NonNull ImageView ivBack, @NonNull ImageView ivDelete,
      @NonNull RecyclerView recFavorite) {
    this.rootView = rootView;
    this.cbDeleteAll = cbDeleteAll;
    this.emptyLabel = emptyLabel;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.recFavorite = recFavorite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so its layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Lookup order fixes which ID is reported: if cbDeleteAll and recFavorite are both absent, the
    // break happens at cbDeleteAll and only its name appears in the message.
    missingId: {
      id = R.id.cbDeleteAll;
      CheckBox cbDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (cbDeleteAll == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.recFavorite;
      RecyclerView recFavorite = ViewBindings.findChildViewById(rootView, id);
      if (recFavorite == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ActivityFavoriteBinding((RelativeLayout) rootView, cbDeleteAll, emptyLabel, ivBack,
          ivDelete, recFavorite);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // child as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException rather than a resource error, so it
    // surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
