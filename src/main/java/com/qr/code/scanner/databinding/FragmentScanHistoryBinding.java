/*
 * Binds the fragment_scan_history layout, exposing emptyLabel and recScanHistory beneath a
 * RelativeLayout root. Construction goes only through bind, reached directly or via either inflate
 * overload. bind either returns an instance with both children present or throws
 * NullPointerException naming the first one it could not find.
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

public final class FragmentScanHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final RecyclerView recScanHistory;

  private FragmentScanHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyLabel, @NonNull RecyclerView recScanHistory) {
    this.rootView = rootView;
    this.emptyLabel = emptyLabel;
    this.recScanHistory = recScanHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes do not become LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      // Checked after emptyLabel, so when both are absent the exception names emptyLabel.
      id = R.id.recScanHistory;
      RecyclerView recScanHistory = ViewBindings.findChildViewById(rootView, id);
      if (recScanHistory == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if a different kind of root view was
      // passed to bind.
      return new FragmentScanHistoryBinding((RelativeLayout) rootView, emptyLabel, recScanHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
