/*
 * Gives typed, non-null access to the views of the activity_barcode_details layout, whose root is
 * a RelativeLayout. The two inflate methods create the view tree with LayoutInflater, attaching it
 * to a parent only when asked, and then hand the root to bind. bind looks up every required child
 * by its R.id, in a fixed order. It calls the private constructor only after all lookups succeed,
 * so a built instance never holds a null view. If the layout lacks any of those IDs, bind throws
 * instead of returning a partial binding.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qr.code.scanner.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * concrete layout.
 */
public final class ActivityBarcodeDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view that bind found under the R.id of the same name. Being final,
   * it is set once in the constructor and cannot be swapped later, so callers attach listeners to
   * these references directly.
   */
  @NonNull
  public final LinearLayout btnAddContact;

  @NonNull
  public final LinearLayout btnAddContact2;

  @NonNull
  public final LinearLayout btnAddEvent;

  @NonNull
  public final LinearLayout btnCall;

  @NonNull
  public final LinearLayout btnCall2;

  @NonNull
  public final LinearLayout btnConnect;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnMap;

  @NonNull
  public final LinearLayout btnMap2;

  @NonNull
  public final LinearLayout btnNavigate;

  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final LinearLayout btnPassword;

  @NonNull
  public final LinearLayout btnSendMail;

  @NonNull
  public final LinearLayout btnSendMail2;

  @NonNull
  public final LinearLayout btnSendSms;

  @NonNull
  public final LinearLayout btnSendSms2;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnWebSearch;

  @NonNull
  public final LinearLayout btnWebSearch2;

  /**
   * Found under R.id.dataLayout and typed as LinearLayout, so the layout must declare that ID on a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout dataLayout;

  /**
   * The image views are looked up in the same way as the buttons; a view with the right ID but a
   * different class fails during bind, not here.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivType;

  /**
   * Three of these containers (layoutDetails, layoutProduct, layoutToolbar) are RelativeLayouts
   * and the others are LinearLayouts; the declared type must match the XML element for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout layoutControls;

  @NonNull
  public final LinearLayout layoutControlsOther;

  @NonNull
  public final RelativeLayout layoutDetails;

  @NonNull
  public final RelativeLayout layoutProduct;

  @NonNull
  public final LinearLayout layoutSpacing;

  @NonNull
  public final LinearLayout layoutSpacing2;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutType;

  /**
   * Text fields are bound like the rest; nothing in this class sets their text, which is left to
   * whoever holds the binding.
   */
  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final TextView txtProductCode;

  @NonNull
  public final TextView txtProductDesc;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtType;

  /**
   * Typed as plain View, so any view class carrying the viewLine ID satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ActivityBarcodeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnAddContact, @NonNull LinearLayout btnAddContact2,
      @NonNull LinearLayout btnAddEvent, @NonNull LinearLayout btnCall,
      @NonNull LinearLayout btnCall2, @NonNull LinearLayout btnConnect,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnMap, @NonNull LinearLayout btnMap2,
      @NonNull LinearLayout btnNavigate, @NonNull LinearLayout btnOpen,
      @NonNull LinearLayout btnPassword, @NonNull LinearLayout btnSendMail,
      @NonNull LinearLayout btnSendMail2, @NonNull LinearLayout btnSendSms,
      @NonNull LinearLayout btnSendSms2, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnWebSearch, @NonNull LinearLayout btnWebSearch2,
      @NonNull LinearLayout dataLayout, @NonNull ImageView ivBack, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivProduct, @NonNull ImageView ivQrCode, @NonNull ImageView ivType,
      @NonNull LinearLayout layoutControls, @NonNull LinearLayout layoutControlsOther,
      @NonNull RelativeLayout layoutDetails, @NonNull RelativeLayout layoutProduct,
      @NonNull LinearLayout layoutSpacing, @NonNull LinearLayout layoutSpacing2,
      @NonNull RelativeLayout layoutToolbar, @NonNull LinearLayout layoutType,
      @NonNull TextView mainLabel, @NonNull TextView txtProductCode,
      @NonNull TextView txtProductDesc, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice, @NonNull TextView txtTitle, @NonNull TextView txtType,
      @NonNull View viewLine) {
    // The root arrives already cast to RelativeLayout by bind, so the field's type holds without a
    // further check.
    this.rootView = rootView;
    this.btnAddContact = btnAddContact;
    this.btnAddContact2 = btnAddContact2;
    this.btnAddEvent = btnAddEvent;
    this.btnCall = btnCall;
    this.btnCall2 = btnCall2;
    this.btnConnect = btnConnect;
    this.btnCopy = btnCopy;
    this.btnMap = btnMap;
    this.btnMap2 = btnMap2;
    this.btnNavigate = btnNavigate;
    this.btnOpen = btnOpen;
    this.btnPassword = btnPassword;
    this.btnSendMail = btnSendMail;
    this.btnSendMail2 = btnSendMail2;
    this.btnSendSms = btnSendSms;
    this.btnSendSms2 = btnSendSms2;
    this.btnShare = btnShare;
    this.btnWebSearch = btnWebSearch;
    this.btnWebSearch2 = btnWebSearch2;
    this.dataLayout = dataLayout;
    this.ivBack = ivBack;
    this.ivFavorite = ivFavorite;
    this.ivProduct = ivProduct;
    this.ivQrCode = ivQrCode;
    this.ivType = ivType;
    this.layoutControls = layoutControls;
    this.layoutControlsOther = layoutControlsOther;
    this.layoutDetails = layoutDetails;
    this.layoutProduct = layoutProduct;
    this.layoutSpacing = layoutSpacing;
    this.layoutSpacing2 = layoutSpacing2;
    this.layoutToolbar = layoutToolbar;
    this.layoutType = layoutType;
    this.mainLabel = mainLabel;
    this.txtProductCode = txtProductCode;
    this.txtProductDesc = txtProductDesc;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtTitle = txtTitle;
    this.txtType = txtType;
    this.viewLine = viewLine;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment. With no parent, LayoutInflater cannot build
   * LayoutParams for the root, so the root's layout_ attributes from XML are not applied until
   * some container adds the view.
   */
  @NonNull
  public static ActivityBarcodeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The caller must supply a non-null parent whenever attachToParent is true, because the parent
   * is then used to add the view.
   */
  @NonNull
  public static ActivityBarcodeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching, even when the parent is given. That way it
    // returns the inflated root itself and only uses the parent to build LayoutParams; the
    // attachment, if any, happens on the next step.
    View root = inflater.inflate(R.layout.activity_barcode_details, parent, false);
    // The view is added before binding, so if bind then throws over a missing ID, the view has
    // already joined the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind propagates straight out of inflate; no partial binding is ever returned.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout, since the final step casts it.
   * Passing some other view gives either the missing-view exception or a ClassCastException.
   */
  @NonNull
  public static ActivityBarcodeDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block works as an early exit. Each failed lookup breaks out past the return,
    // leaving id set to the ID that was not found, and control falls to the throw below. For
    // example, if btnCopy is absent, the lookups from btnAddContact through btnConnect succeed, id
    // becomes R.id.btnCopy, and the break skips every later lookup.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view. If several
      // views are missing, only the first in this order is reported.
      id = R.id.btnAddContact;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this ID but of an unrelated class throws ClassCastException here rather than
      // producing null.
      LinearLayout btnAddContact = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact == null) {
        break missingId;
      }

      id = R.id.btnAddContact2;
      LinearLayout btnAddContact2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContact2 == null) {
        break missingId;
      }

      id = R.id.btnAddEvent;
      LinearLayout btnAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEvent == null) {
        break missingId;
      }

      id = R.id.btnCall;
      LinearLayout btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCall2;
      LinearLayout btnCall2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCall2 == null) {
        break missingId;
      }

      id = R.id.btnConnect;
      LinearLayout btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnMap;
      LinearLayout btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnMap2;
      LinearLayout btnMap2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMap2 == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      LinearLayout btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      LinearLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnPassword;
      LinearLayout btnPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnPassword == null) {
        break missingId;
      }

      id = R.id.btnSendMail;
      LinearLayout btnSendMail = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMail == null) {
        break missingId;
      }

      id = R.id.btnSendMail2;
      LinearLayout btnSendMail2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMail2 == null) {
        break missingId;
      }

      id = R.id.btnSendSms;
      LinearLayout btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btnSendSms2;
      LinearLayout btnSendSms2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms2 == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnWebSearch;
      LinearLayout btnWebSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnWebSearch == null) {
        break missingId;
      }

      id = R.id.btnWebSearch2;
      LinearLayout btnWebSearch2 = ViewBindings.findChildViewById(rootView, id);
      if (btnWebSearch2 == null) {
        break missingId;
      }

      // Lookups continue in field order after the buttons; reordering them changes only which
      // missing view gets reported, not the result when all are present.
      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // The container lookups follow the same pattern; RelativeLayout and LinearLayout IDs are
      // checked alike, differing only in the target type of the cast.
      id = R.id.layoutControls;
      LinearLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layoutControlsOther;
      LinearLayout layoutControlsOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlsOther == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      RelativeLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutProduct;
      RelativeLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.layoutSpacing;
      LinearLayout layoutSpacing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpacing == null) {
        break missingId;
      }

      id = R.id.layoutSpacing2;
      LinearLayout layoutSpacing2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpacing2 == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layoutType;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.mainLabel;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.txtProductCode;
      TextView txtProductCode = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCode == null) {
        break missingId;
      }

      id = R.id.txtProductDesc;
      TextView txtProductDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtProductDesc == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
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

      // Last required lookup; reaching the return below means every view was found.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every local passed here is non-null by construction, because each was checked before
      // control could reach this line.
      return new ActivityBarcodeDetailsBinding((RelativeLayout) rootView, btnAddContact,
          btnAddContact2, btnAddEvent, btnCall, btnCall2, btnConnect, btnCopy, btnMap, btnMap2,
          btnNavigate, btnOpen, btnPassword, btnSendMail, btnSendMail2, btnSendSms, btnSendSms2,
          btnShare, btnWebSearch, btnWebSearch2, dataLayout, ivBack, ivFavorite, ivProduct,
          ivQrCode, ivType, layoutControls, layoutControlsOther, layoutDetails, layoutProduct,
          layoutSpacing, layoutSpacing2, layoutToolbar, layoutType, mainLabel, txtProductCode,
          txtProductDesc, txtProductName, txtProductPrice, txtTitle, txtType, viewLine);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, such as
    // one ending in id/btnCopy, which makes the message readable. It needs the ID to exist in the
    // app's resources, which holds because each id comes from the R class.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, signals the layout mismatch, so callers never
    // receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
