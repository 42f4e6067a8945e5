/*
 * Gives each screen a typed view binding built by the inflater function its subclass passes in,
 * plus shared helpers for the camera permission, the app locale and a loader dialog. onCreate
 * opens the preferences and applies the saved language before inflating, so layout strings resolve
 * in that language. binding and sharedPrefs stay null until onCreate runs.
 */
package com.qr.code.scanner.ui.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.qr.code.scanner.R;
import com.qr.code.scanner.utils.sharedPrefs.StoreUserData;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * Base of every screen: inflates the binding, applies the saved language, then calls setListeners
 * and initUi. Written in Java so that subclasses may call getActivity() and getSharedPrefs().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
  /**
   * Supplied by the subclass as a binding's static inflate, e.g.
   * ActivityCreateResultBinding::inflate in CreateResultActivity.
   */
  private final Function1<LayoutInflater, VB> inflate;
  private VB binding;
  private StoreUserData sharedPrefs;
  @Nullable
  private Dialog loader;

  protected BaseActivity(Function1<LayoutInflater, VB> inflate) {
    this.inflate = inflate;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sharedPrefs = new StoreUserData(
        getSharedPreferences(StoreUserData.Companion.getPrefName(this), MODE_PRIVATE));
    // An empty saved language skips the change and leaves the device locale in place.
    if (!sharedPrefs.getLanguage().isEmpty()) {
      setAppLocale(this, sharedPrefs.getLanguage());
    }
    binding = inflate.invoke(getLayoutInflater());
    setContentView(binding.getRoot());
    // A screen's own type-specific handlers, set in initUi, replace its general ones.
    setListeners();
    initUi();
  }

  public abstract void initUi();

  public abstract void setListeners();

  public VB getBinding() {
    return binding;
  }

  public AppCompatActivity getActivity() {
    return this;
  }

  public StoreUserData getSharedPrefs() {
    return sharedPrefs;
  }

  public boolean checkCameraPermissions() {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The answer arrives in onRequestPermissionsResult with this requestCode, which the subclass has
   * to handle.
   */
  public void requestCameraPermissions(int requestCode) {
    ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, requestCode);
  }

  /** Switches the given context's resources, and the default locale, to the language code. */
  public void setAppLocale(Context context, String language) {
    // The saved string is taken as a language code, e.g. "fr" gives French; setDefault changes the
    // default for the whole process, not only this context.
    Locale locale = new Locale(language);
    Locale.setDefault(locale);
    Resources resources = context.getResources();
    Configuration configuration = resources.getConfiguration();
    configuration.setLocale(locale);
    // Updates this Resources object in place, so later getString calls use the new locale; views
    // inflated earlier keep their text.
    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
  }

  public void showLoader() {
    // Built on first use and then reused for every later show; setCancelable(false) keeps back
    // presses and outside taps from closing it.
    if (loader == null) {
      loader = new Dialog(this);
      loader.setContentView(R.layout.loader_dialog);
      loader.setCancelable(false);
      if (loader.getWindow() != null) {
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }
    }
    loader.show();
  }

  public void hideLoader() {
    // Does nothing when the loader was never created or is already hidden.
    if (loader != null && loader.isShowing()) {
      loader.dismiss();
    }
  }
}
