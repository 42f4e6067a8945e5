/*
 * Binds the fragment_history layout into typed fields: a CheckBox, two ImageViews, a TextView, a
 * TabLayout and a ViewPager2 under a RelativeLayout root. Callers reach bind either directly with
 * an already inflated view or through inflate, which builds the tree first. bind checks the six
 * children in a fixed order and either returns a fully populated instance or throws
 * NullPointerException naming the first absent ID.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.qr.code.scanner.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbDeleteAll;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbDeleteAll,
      @NonNull ImageView ivDelete, @NonNull ImageView ivFavorite, @NonNull TextView mainLabel,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cbDeleteAll = cbDeleteAll;
    this.ivDelete = ivDelete;
    this.ivFavorite = ivFavorite;
    this.mainLabel = mainLabel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; if needed, the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is used only for LayoutParams here. Attaching is deferred to addView, so
    // the returned binding wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.cbDeleteAll;
      // findChildViewById is generic, so the cast to CheckBox happens on this assignment. A view
      // with this ID but another class throws ClassCastException rather than being reported
      // missing.
      CheckBox cbDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (cbDeleteAll == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.mainLabel;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup succeeded here; the only failure left is the RelativeLayout cast of rootView.
      return new FragmentHistoryBinding((RelativeLayout) rootView, cbDeleteAll, ivDelete,
          ivFavorite, mainLabel, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
