/*
 * Turns the search-engine dialog layout into typed view references. inflate builds the view tree
 * and hands its root to bind, which resolves fourteen children by ID and passes them to the
 * private constructor. Callers then reach the dialog through getRoot and each row, check mark and
 * button through the public fields, none of which change after construction. A layout that lacks
 * any of these IDs, or whose root is not a LinearLayout, fails inside bind rather than later when
 * a field is used.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

/**
 * Binding for R.layout.layout_search_engine_dialog: one clickable row and one check mark per
 * search engine, plus the Cancel and Submit buttons.
 */
public final class LayoutSearchEngineDialogBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the inflated root to that type, and getRoot returns this
   * same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  /**
   * First of six check-mark images, one per engine; each pairs by name with a row field below,
   * e.g. ivCheckedBing with layoutBing.
   */
  @NonNull
  public final ImageView ivCheckedBing;

  @NonNull
  public final ImageView ivCheckedDuckDuckGo;

  @NonNull
  public final ImageView ivCheckedEcosia;

  @NonNull
  public final ImageView ivCheckedGoogle;

  @NonNull
  public final ImageView ivCheckedYahoo;

  @NonNull
  public final ImageView ivCheckedYandex;

  /**
   * First of six row containers; typing them LinearLayout means bind's lookup must find a
   * LinearLayout under each row ID.
   */
  @NonNull
  public final LinearLayout layoutBing;

  @NonNull
  public final LinearLayout layoutDuckDuckGo;

  @NonNull
  public final LinearLayout layoutEcosia;

  @NonNull
  public final LinearLayout layoutGoogle;

  @NonNull
  public final LinearLayout layoutYahoo;

  @NonNull
  public final LinearLayout layoutYandex;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutSearchEngineDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSubmit, @NonNull ImageView ivCheckedBing,
      @NonNull ImageView ivCheckedDuckDuckGo, @NonNull ImageView ivCheckedEcosia,
      @NonNull ImageView ivCheckedGoogle, @NonNull ImageView ivCheckedYahoo,
      @NonNull ImageView ivCheckedYandex, @NonNull LinearLayout layoutBing,
      @NonNull LinearLayout layoutDuckDuckGo, @NonNull LinearLayout layoutEcosia,
      @NonNull LinearLayout layoutGoogle, @NonNull LinearLayout layoutYahoo,
      @NonNull LinearLayout layoutYandex) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ivCheckedBing = ivCheckedBing;
    this.ivCheckedDuckDuckGo = ivCheckedDuckDuckGo;
    this.ivCheckedEcosia = ivCheckedEcosia;
    this.ivCheckedGoogle = ivCheckedGoogle;
    this.ivCheckedYahoo = ivCheckedYahoo;
    this.ivCheckedYandex = ivCheckedYandex;
    this.layoutBing = layoutBing;
    this.layoutDuckDuckGo = layoutDuckDuckGo;
    this.layoutEcosia = layoutEcosia;
    this.layoutGoogle = layoutGoogle;
    this.layoutYahoo = layoutYahoo;
    this.layoutYandex = layoutYandex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so the root's
   * XML layout attributes are dropped.
   */
  @NonNull
  public static LayoutSearchEngineDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build the root's layout params even though adding to
   * the parent happens separately.
   */
  @NonNull
  public static LayoutSearchEngineDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives this layout's root; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_engine_dialog, parent, false);
    // Adding happens before bind, so if bind then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example a dialog's content view; only
   * the descendants of rootView are searched.
   */
  @NonNull
  public static LayoutSearchEngineDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it names the view not found;
      // e.g. if layoutBing is absent, id equals R.id.layoutBing when control reaches
      // getResourceName.
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookups run buttons first, then check marks, then rows; when several IDs are missing, only
      // the first in this order is reported.
      id = R.id.ivCheckedBing;
      ImageView ivCheckedBing = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedBing == null) {
        break missingId;
      }

      id = R.id.ivCheckedDuckDuckGo;
      ImageView ivCheckedDuckDuckGo = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedDuckDuckGo == null) {
        break missingId;
      }

      id = R.id.ivCheckedEcosia;
      ImageView ivCheckedEcosia = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedEcosia == null) {
        break missingId;
      }

      id = R.id.ivCheckedGoogle;
      ImageView ivCheckedGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedGoogle == null) {
        break missingId;
      }

      id = R.id.ivCheckedYahoo;
      ImageView ivCheckedYahoo = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedYahoo == null) {
        break missingId;
      }

      id = R.id.ivCheckedYandex;
      ImageView ivCheckedYandex = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckedYandex == null) {
        break missingId;
      }

      id = R.id.layoutBing;
      LinearLayout layoutBing = ViewBindings.findChildViewById(rootView, id);
      if (layoutBing == null) {
        break missingId;
      }

      id = R.id.layoutDuckDuckGo;
      LinearLayout layoutDuckDuckGo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDuckDuckGo == null) {
        break missingId;
      }

      id = R.id.layoutEcosia;
      LinearLayout layoutEcosia = ViewBindings.findChildViewById(rootView, id);
      if (layoutEcosia == null) {
        break missingId;
      }

      id = R.id.layoutGoogle;
      LinearLayout layoutGoogle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogle == null) {
        break missingId;
      }

      id = R.id.layoutYahoo;
      LinearLayout layoutYahoo = ViewBindings.findChildViewById(rootView, id);
      if (layoutYahoo == null) {
        break missingId;
      }

      id = R.id.layoutYandex;
      LinearLayout layoutYandex = ViewBindings.findChildViewById(rootView, id);
      if (layoutYandex == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new LayoutSearchEngineDialogBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          ivCheckedBing, ivCheckedDuckDuckGo, ivCheckedEcosia, ivCheckedGoogle, ivCheckedYahoo,
          ivCheckedYandex, layoutBing, layoutDuckDuckGo, layoutEcosia, layoutGoogle, layoutYahoo,
          layoutYandex);
    }
    // getResourceName gives the ID's full package:type/name form for the message and throws
    // Resources.NotFoundException for an ID these resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
