/*
 * Typed access to the activity_debug_env layout. inflate builds the view tree and passes it to
 * bind. bind looks up the button and the text field by id and wraps them, with the root, in an
 * immutable holder. A missing view therefore fails at bind time rather than on first use.
 */
package com.talrivan.lingxishuyuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.lingxishuyuan.R;

public final class ActivityDebugEnvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etUrl;

  private ActivityDebugEnvBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etUrl) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etUrl = etUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it only supplies layout params. Attaching happens
    // below, and asking to attach with a null parent throws.
    View root = inflater.inflate(R.layout.activity_debug_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugEnvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id names the first missing view. The cast
    // below throws if the root is not a LinearLayout.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etUrl;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      return new ActivityDebugEnvBinding((LinearLayout) rootView, btnConfirm, etUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
