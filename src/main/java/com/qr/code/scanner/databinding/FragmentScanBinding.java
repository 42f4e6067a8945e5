/*
 * Binds the fragment_scan layout, giving typed access to nine children under a RelativeLayout
 * root. Among them are a CameraX PreviewView, a Lottie animation view, a custom ViewFinderOverlay
 * and an AppCompatSeekBar. A view tree from either inflate overload, or one supplied directly,
 * goes through bind, which looks the children up in declaration order and builds the binding only
 * when all nine exist. The fields are public and final, so callers read them directly but cannot
 * reassign them.
 */
package com.qr.code.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.qr.code.scanner.R;
import com.qr.code.scanner.ui.base.ViewFinderOverlay;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout layoutFlash;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final ViewFinderOverlay viewFinder;

  @NonNull
  public final AppCompatSeekBar zoomSeekBar;

  private FragmentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull PreviewView cameraPreview,
      @NonNull ImageView ivFlash, @NonNull ImageView ivZoomIn, @NonNull ImageView ivZoomOut,
      @NonNull LinearLayout layoutFlash, @NonNull LinearLayout layoutGallery,
      @NonNull ViewFinderOverlay viewFinder, @NonNull AppCompatSeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.cameraPreview = cameraPreview;
    this.ivFlash = ivFlash;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.layoutFlash = layoutFlash;
    this.layoutGallery = layoutGallery;
    this.viewFinder = viewFinder;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no LayoutParams from a parent
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Passing true would return
    // parent instead, and bind would then try to cast that to RelativeLayout and search it for the
    // children.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // If attachToParent is true and parent is null, this fails at addView with
    // NullPointerException, after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Each id assignment comes before its lookup, so the value left in id when a break fires is
    // exactly the missing view's ID. The code after this block runs only after a break, since the
    // block's last statement returns.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivZoomIn;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.ivZoomOut;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.layoutFlash;
      LinearLayout layoutFlash = ViewBindings.findChildViewById(rootView, id);
      if (layoutFlash == null) {
        break missingId;
      }

      id = R.id.layoutGallery;
      LinearLayout layoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      // ViewFinderOverlay is a project view class. If a view with this ID has a different class,
      // the generic lookup's implicit cast throws ClassCastException rather than taking the
      // missing-ID path.
      ViewFinderOverlay viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      AppCompatSeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      return new FragmentScanBinding((RelativeLayout) rootView, animationView, cameraPreview,
          ivFlash, ivZoomIn, ivZoomOut, layoutFlash, layoutGallery, viewFinder, zoomSeekBar);
    }
    // Reached only through a break; the ID is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
