/*
 * View binding for the main_header layout. inflate turns the layout into views, and bind looks up
 * each required child by id and wraps them in one immutable holder whose public fields give typed
 * access. The root must be a RelativeLayout, and getRoot and topBarLayout return that same object.
 * If any required child is absent, bind throws rather than returning a partly filled binding.
 */
package com.talrivan.lingxishuyuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talrivan.lingxishuyuan.R;
import com.talrivan.lingxishuyuan.widget.AllShowingRecylerView;

public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgShareicon;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final AllShowingRecylerView rvLeftIcons;

  @NonNull
  public final AllShowingRecylerView rvRightIcons;

  @NonNull
  public final TextView tvTitle;

  private MainHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgShareIcon,
      @NonNull RelativeLayout headerLayout, @NonNull AllShowingRecylerView rvLeft,
      @NonNull AllShowingRecylerView rvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgShareicon = imgShareIcon;
    this.topBarLayout = headerLayout;
    this.rvLeftIcons = rvLeft;
    this.rvRightIcons = rvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done separately with addView, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_shareicon;
      ImageView imgShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgShareIcon == null) {
        break missingId;
      }

      // The header layout needs no id lookup because it is the root itself, so this cast requires
      // main_header's root to be a RelativeLayout.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.rv_left;
      AllShowingRecylerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_right;
      AllShowingRecylerView rvRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MainHeaderBinding((RelativeLayout) rootView, imgShareIcon, headerLayout, rvLeft,
          rvRight, tvTitle);
    }
    // This is reached only through a break, and id still holds the last id tried. For a missing
    // rv_right, for example, the message names com.talrivan.lingxishuyuan:id/rv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
