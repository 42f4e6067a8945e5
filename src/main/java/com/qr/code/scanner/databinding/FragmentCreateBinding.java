/*
 * Holds the views of one inflated fragment_create layout: the RelativeLayout root plus seven typed
 * children, so callers read fields instead of repeating ID lookups. Both inflate overloads build
 * the view tree and pass its root to bind, which resolves each child and is the only caller of the
 * private constructor. If a child cannot be found, bind ends with a NullPointerException, so a
 * binding that exists never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

public final class FragmentCreateBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clipBoard;

  @NonNull
  public final RelativeLayout ivClip;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout layoutClipboard;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final RecyclerView recCreate;

  @NonNull
  public final TextView txtCopied;

  private FragmentCreateBinding(@NonNull RelativeLayout rootView, @NonNull TextView clipBoard,
      @NonNull RelativeLayout ivClip, @NonNull ImageView ivNext,
      @NonNull RelativeLayout layoutClipboard, @NonNull TextView mainLabel,
      @NonNull RecyclerView recCreate, @NonNull TextView txtCopied) {
    this.rootView = rootView;
    this.clipBoard = clipBoard;
    this.ivClip = ivClip;
    this.ivNext = ivNext;
    this.layoutClipboard = layoutClipboard;
    this.mainLabel = mainLabel;
    this.recCreate = recCreate;
    this.txtCopied = txtCopied;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater cannot turn the root's layout_ attributes into
    // LayoutParams; the returned root has none until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies LayoutParams, and
    // attaching happens in the next step, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is set before each lookup, so after a break it still names the first missing child in
    // this alphabetical order; if ivNext and txtCopied were both absent, only ivNext would be
    // reported.
    missingId: {
      id = R.id.clipBoard;
      TextView clipBoard = ViewBindings.findChildViewById(rootView, id);
      if (clipBoard == null) {
        break missingId;
      }

      id = R.id.ivClip;
      RelativeLayout ivClip = ViewBindings.findChildViewById(rootView, id);
      if (ivClip == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.layoutClipboard;
      RelativeLayout layoutClipboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutClipboard == null) {
        break missingId;
      }

      id = R.id.mainLabel;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.recCreate;
      RecyclerView recCreate = ViewBindings.findChildViewById(rootView, id);
      if (recCreate == null) {
        break missingId;
      }

      id = R.id.txtCopied;
      TextView txtCopied = ViewBindings.findChildViewById(rootView, id);
      if (txtCopied == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even after every child has
      // been found.
      return new FragmentCreateBinding((RelativeLayout) rootView, clipBoard, ivClip, ivNext,
          layoutClipboard, mainLabel, recCreate, txtCopied);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
