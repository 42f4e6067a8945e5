/*
 * Binds the fragment_settings layout, with fourteen typed children under a RelativeLayout root:
 * seven RelativeLayout and LinearLayout rows, three SwitchCompat toggles and four TextViews.
 * inflate builds the tree without attaching it, optionally adds it to parent, and hands the root
 * to bind. bind looks each child up in alphabetical order and builds the instance only when all
 * fourteen are found; otherwise it throws NullPointerException with the first missing ID.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutRate;

  @NonNull
  public final LinearLayout layoutSearchEngine;

  @NonNull
  public final RelativeLayout layoutVersion;

  @NonNull
  public final RelativeLayout layoutyTerms;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final SwitchCompat switchAutoCopied;

  @NonNull
  public final SwitchCompat switchBeep;

  @NonNull
  public final SwitchCompat switchDarkMode;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtSearchEngine;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private FragmentSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutFeedback, @NonNull LinearLayout layoutLanguage,
      @NonNull RelativeLayout layoutPrivacy, @NonNull RelativeLayout layoutRate,
      @NonNull LinearLayout layoutSearchEngine, @NonNull RelativeLayout layoutVersion,
      @NonNull RelativeLayout layoutyTerms, @NonNull TextView mainLabel,
      @NonNull SwitchCompat switchAutoCopied, @NonNull SwitchCompat switchBeep,
      @NonNull SwitchCompat switchDarkMode, @NonNull TextView txtLanguage,
      @NonNull TextView txtSearchEngine, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.layoutFeedback = layoutFeedback;
    this.layoutLanguage = layoutLanguage;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutRate = layoutRate;
    this.layoutSearchEngine = layoutSearchEngine;
    this.layoutVersion = layoutVersion;
    this.layoutyTerms = layoutyTerms;
    this.mainLabel = mainLabel;
    this.switchAutoCopied = switchAutoCopied;
    this.switchBeep = switchBeep;
    this.switchDarkMode = switchDarkMode;
    this.txtLanguage = txtLanguage;
    this.txtSearchEngine = txtSearchEngine;
    this.txtVersion = txtVersion;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the RelativeLayout
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false; the root comes back detached and without
   * parent-derived LayoutParams.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return parent itself, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // With fourteen checks in sequence, the reported ID depends on order. A layout missing both
    // switchBeep and txtVersion fails at switchBeep, and txtVersion is never looked up.
    missingId: {
      id = R.id.layoutFeedback;
      // findChildViewById also returns null when rootView is not a ViewGroup, so such a root fails
      // at this first lookup and is reported as missing layoutFeedback.
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLanguage;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layoutPrivacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutRate;
      RelativeLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }

      id = R.id.layoutSearchEngine;
      LinearLayout layoutSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchEngine == null) {
        break missingId;
      }

      id = R.id.layoutVersion;
      RelativeLayout layoutVersion = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersion == null) {
        break missingId;
      }

      id = R.id.layoutyTerms;
      RelativeLayout layoutyTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutyTerms == null) {
        break missingId;
      }

      id = R.id.mainLabel;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.switchAutoCopied;
      SwitchCompat switchAutoCopied = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoCopied == null) {
        break missingId;
      }

      id = R.id.switchBeep;
      SwitchCompat switchBeep = ViewBindings.findChildViewById(rootView, id);
      if (switchBeep == null) {
        break missingId;
      }

      id = R.id.switchDarkMode;
      SwitchCompat switchDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (switchDarkMode == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtSearchEngine;
      TextView txtSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchEngine == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Every child is non-null at this point; only the RelativeLayout cast of rootView can still
      // throw, with ClassCastException.
      return new FragmentSettingsBinding((RelativeLayout) rootView, layoutFeedback, layoutLanguage,
          layoutPrivacy, layoutRate, layoutSearchEngine, layoutVersion, layoutyTerms, mainLabel,
          switchAutoCopied, switchBeep, switchDarkMode, txtLanguage, txtSearchEngine, txtVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than returning null, so callers need no null check on
    // the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
