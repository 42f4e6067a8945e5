/*
 * Binds the fragment_create_history layout: a RelativeLayout root holding emptyLabel and
 * recCreateHistory. inflate builds the tree and calls bind, the only place the private constructor
 * runs, so both fields are set once and are non-null for any instance. If the layout lacks either
 * child, bind throws instead of returning.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

public final class FragmentCreateHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final RecyclerView recCreateHistory;

  private FragmentCreateHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyLabel, @NonNull RecyclerView recCreateHistory) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
    this.recCreateHistory = recCreateHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_history, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      // Reached only when emptyLabel was found, so a layout missing both children reports
      // emptyLabel's ID, not this one.
      id = R.id.recCreateHistory;
      RecyclerView recCreateHistory = ViewBindings.findChildViewById(rootView, id);
      if (recCreateHistory == null) {
        break missingId;
      }

      return new FragmentCreateHistoryBinding((RelativeLayout) rootView, emptyLabel,
          recCreateHistory);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
