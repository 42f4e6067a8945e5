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

/**
 * Binding for R.layout.activity_language: the heading, the language grid and the Next button. All
 * three child fields are non-null once bind returns.
 */
public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView lngLbl;

  @NonNull
  public final RecyclerView recLang;

  private ActivityLanguageBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView lngLbl, @NonNull RecyclerView recLang) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.lngLbl = lngLbl;
    this.recLang = recLang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.lngLbl;
      TextView lngLbl = ViewBindings.findChildViewById(rootView, id);
      if (lngLbl == null) {
        break missingId;
      }

      id = R.id.recLang;
      RecyclerView recLang = ViewBindings.findChildViewById(rootView, id);
      if (recLang == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new ActivityLanguageBinding((RelativeLayout) rootView, btnNext, lngLbl, recLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
