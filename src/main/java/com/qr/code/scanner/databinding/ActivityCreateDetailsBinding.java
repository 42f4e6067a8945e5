/*
 * Binds the views of the activity_create_details layout to 39 typed, non-null final fields plus
 * the layout's RelativeLayout root. Callers obtain an instance either through inflate, which
 * inflates the layout and passes its root on to bind, or through bind directly with an already
 * inflated root. bind looks each id up in turn and builds the instance only after every lookup
 * succeeds. If any lookup fails it throws a NullPointerException that names the first id it could
 * not find, so a returned binding never holds a null view.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qr.code.scanner.R;

/**
 * Instances are immutable once built: every field is final and is set exactly once by the private
 * constructor.
 */
public final class ActivityCreateDetailsBinding implements ViewBinding {
  /**
   * The same View object that was handed to bind, narrowed to RelativeLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final TextView btnOpenApp;

  /**
   * The nine TextInputEditText fields are declared with the narrower type, so callers can use them
   * without casting; bind fails with a ClassCastException if the layout puts a different view
   * class under one of these ids.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputEditText etEndTime;

  @NonNull
  public final TextInputEditText etMail;

  @NonNull
  public final TextInputEditText etNote;

  @NonNull
  public final TextInputEditText etOrganization;

  @NonNull
  public final TextInputEditText etStartTime;

  @NonNull
  public final TextInputEditText etSubTitle;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Fields typed TextInputLayout, LinearLayout and RelativeLayout are matched by id alone, so
   * their declared types must agree with the layout's own elements.
   */
  @NonNull
  public final TextInputLayout layoutAddress;

  @NonNull
  public final TextInputLayout layoutBirthday;

  @NonNull
  public final LinearLayout layoutCalendar;

  @NonNull
  public final LinearLayout layoutCard;

  @NonNull
  public final RelativeLayout layoutCopy;

  @NonNull
  public final TextInputLayout layoutEndTime;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final TextInputLayout layoutMail;

  @NonNull
  public final TextInputLayout layoutNote;

  @NonNull
  public final TextInputLayout layoutOrganization;

  @NonNull
  public final LinearLayout layoutSpecificApps;

  @NonNull
  public final TextInputLayout layoutStartTime;

  @NonNull
  public final TextInputLayout layoutSubTitle;

  @NonNull
  public final LinearLayout layoutSuggestion;

  @NonNull
  public final TextInputLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextInputLayout layoutWifiType;

  /**
   * SwitchCompat, TabLayout and AutoCompleteTextView fields follow the same rule: the view found
   * under the id must be an instance of the declared class.
   */
  @NonNull
  public final SwitchCompat switchAllDay;

  @NonNull
  public final TabLayout tabLayoutApp;

  @NonNull
  public final TextView txtCopied;

  @NonNull
  public final TextView txtSuggestion1;

  @NonNull
  public final TextView txtSuggestion2;

  @NonNull
  public final TextView txtType;

  @NonNull
  public final AutoCompleteTextView txtWifiType;

  /**
   * Private so that bind is the only way to build an instance, which keeps the non-null guarantee
   * on every field.
   */
  private ActivityCreateDetailsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCreate,
      @NonNull TextView btnOpenApp, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etBirthday, @NonNull TextInputEditText etEndTime,
      @NonNull TextInputEditText etMail, @NonNull TextInputEditText etNote,
      @NonNull TextInputEditText etOrganization, @NonNull TextInputEditText etStartTime,
      @NonNull TextInputEditText etSubTitle, @NonNull TextInputEditText etTitle,
      @NonNull ImageView ivAppIcon, @NonNull ImageView ivBack, @NonNull ImageView ivCopy,
      @NonNull ImageView ivExpand, @NonNull TextInputLayout layoutAddress,
      @NonNull TextInputLayout layoutBirthday, @NonNull LinearLayout layoutCalendar,
      @NonNull LinearLayout layoutCard, @NonNull RelativeLayout layoutCopy,
      @NonNull TextInputLayout layoutEndTime, @NonNull RelativeLayout layoutIcon,
      @NonNull TextInputLayout layoutMail, @NonNull TextInputLayout layoutNote,
      @NonNull TextInputLayout layoutOrganization, @NonNull LinearLayout layoutSpecificApps,
      @NonNull TextInputLayout layoutStartTime, @NonNull TextInputLayout layoutSubTitle,
      @NonNull LinearLayout layoutSuggestion, @NonNull TextInputLayout layoutTitle,
      @NonNull RelativeLayout layoutToolbar, @NonNull TextInputLayout layoutWifiType,
      @NonNull SwitchCompat switchAllDay, @NonNull TabLayout tabLayoutApp,
      @NonNull TextView txtCopied, @NonNull TextView txtSuggestion1,
      @NonNull TextView txtSuggestion2, @NonNull TextView txtType,
      @NonNull AutoCompleteTextView txtWifiType) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.btnOpenApp = btnOpenApp;
    this.etAddress = etAddress;
    this.etBirthday = etBirthday;
    this.etEndTime = etEndTime;
    this.etMail = etMail;
    this.etNote = etNote;
    this.etOrganization = etOrganization;
    this.etStartTime = etStartTime;
    this.etSubTitle = etSubTitle;
    this.etTitle = etTitle;
    this.ivAppIcon = ivAppIcon;
    this.ivBack = ivBack;
    this.ivCopy = ivCopy;
    this.ivExpand = ivExpand;
    this.layoutAddress = layoutAddress;
    this.layoutBirthday = layoutBirthday;
    this.layoutCalendar = layoutCalendar;
    this.layoutCard = layoutCard;
    this.layoutCopy = layoutCopy;
    this.layoutEndTime = layoutEndTime;
    this.layoutIcon = layoutIcon;
    this.layoutMail = layoutMail;
    this.layoutNote = layoutNote;
    this.layoutOrganization = layoutOrganization;
    this.layoutSpecificApps = layoutSpecificApps;
    this.layoutStartTime = layoutStartTime;
    this.layoutSubTitle = layoutSubTitle;
    this.layoutSuggestion = layoutSuggestion;
    this.layoutTitle = layoutTitle;
    this.layoutToolbar = layoutToolbar;
    this.layoutWifiType = layoutWifiType;
    this.switchAllDay = switchAllDay;
    this.tabLayoutApp = tabLayoutApp;
    this.txtCopied = txtCopied;
    this.txtSuggestion1 = txtSuggestion1;
    this.txtSuggestion2 = txtSuggestion2;
    this.txtType = txtType;
    this.txtWifiType = txtWifiType;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as RelativeLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout params from a container
   * and is attached nowhere.
   */
  @NonNull
  public static ActivityCreateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then delegates the view lookups to bind.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCreateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets LayoutInflater build layout params suited
    // to parent while still returning the layout's own root, not parent. The attach step is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_create_details, parent, false);
    // Attaching happens before bind runs, so if a required view is missing the root is already in
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated activity_create_details layout. The root must be a
   * RelativeLayout, and every one of the 39 ids must resolve among its descendants.
   */
  @NonNull
  public static ActivityCreateDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The only
    // normal exit is the return at the end of the block, so reaching the code after the block
    // always means a view was missing.
    missingId: {
      // id is reassigned before each lookup, so at the moment of a break it holds exactly the id
      // that just failed.
      id = R.id.btnCreate;
      // findChildViewById infers its return type from the assignment. A view found under this id
      // whose class is not TextView fails with a cast error here, not with the missing-view
      // message.
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnOpenApp;
      TextView btnOpenApp = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenApp == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etBirthday;
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.etEndTime;
      TextInputEditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.etMail;
      TextInputEditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.etNote;
      TextInputEditText etNote = ViewBindings.findChildViewById(rootView, id);
      if (etNote == null) {
        break missingId;
      }

      id = R.id.etOrganization;
      TextInputEditText etOrganization = ViewBindings.findChildViewById(rootView, id);
      if (etOrganization == null) {
        break missingId;
      }

      id = R.id.etStartTime;
      TextInputEditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.etSubTitle;
      TextInputEditText etSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (etSubTitle == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      TextInputLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutBirthday;
      TextInputLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layoutCalendar;
      LinearLayout layoutCalendar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalendar == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      LinearLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layoutCopy;
      RelativeLayout layoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopy == null) {
        break missingId;
      }

      id = R.id.layoutEndTime;
      TextInputLayout layoutEndTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndTime == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      RelativeLayout layoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutMail;
      TextInputLayout layoutMail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMail == null) {
        break missingId;
      }

      id = R.id.layoutNote;
      TextInputLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.layoutOrganization;
      TextInputLayout layoutOrganization = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrganization == null) {
        break missingId;
      }

      id = R.id.layoutSpecificApps;
      LinearLayout layoutSpecificApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecificApps == null) {
        break missingId;
      }

      id = R.id.layoutStartTime;
      TextInputLayout layoutStartTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartTime == null) {
        break missingId;
      }

      id = R.id.layoutSubTitle;
      TextInputLayout layoutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTitle == null) {
        break missingId;
      }

      id = R.id.layoutSuggestion;
      LinearLayout layoutSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuggestion == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      TextInputLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutWifiType;
      TextInputLayout layoutWifiType = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifiType == null) {
        break missingId;
      }

      id = R.id.switchAllDay;
      SwitchCompat switchAllDay = ViewBindings.findChildViewById(rootView, id);
      if (switchAllDay == null) {
        break missingId;
      }

      id = R.id.tabLayoutApp;
      TabLayout tabLayoutApp = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutApp == null) {
        break missingId;
      }

      id = R.id.txtCopied;
      TextView txtCopied = ViewBindings.findChildViewById(rootView, id);
      if (txtCopied == null) {
        break missingId;
      }

      id = R.id.txtSuggestion1;
      TextView txtSuggestion1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestion1 == null) {
        break missingId;
      }

      id = R.id.txtSuggestion2;
      TextView txtSuggestion2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestion2 == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Last of the 39 lookups. Only when it succeeds does control reach the constructor call with
      // every local known to be non-null.
      id = R.id.txtWifiType;
      AutoCompleteTextView txtWifiType = ViewBindings.findChildViewById(rootView, id);
      if (txtWifiType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root class throws
      // ClassCastException here, even after all 39 lookups have succeeded.
      return new ActivityCreateDetailsBinding((RelativeLayout) rootView, btnCreate, btnOpenApp,
          etAddress, etBirthday, etEndTime, etMail, etNote, etOrganization, etStartTime, etSubTitle,
          etTitle, ivAppIcon, ivBack, ivCopy, ivExpand, layoutAddress, layoutBirthday,
          layoutCalendar, layoutCard, layoutCopy, layoutEndTime, layoutIcon, layoutMail, layoutNote,
          layoutOrganization, layoutSpecificApps, layoutStartTime, layoutSubTitle, layoutSuggestion,
          layoutTitle, layoutToolbar, layoutWifiType, switchAllDay, tabLayoutApp, txtCopied,
          txtSuggestion1, txtSuggestion2, txtType, txtWifiType);
    }
    // Turns the numeric id into its full resource name. For example, if etNote were absent, id
    // would equal R.id.etNote and the message would end with the package name followed by
    // ":id/etNote". Only the first missing id is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as an unchecked NullPointerException, so callers of bind and inflate get
    // either a complete binding or this exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
