/*
 * Binds the fragment_ticket layout to typed fields: a nested app bar binding, a progress view and
 * a web view under a LinearLayout root. Callers either inflate the layout, optionally attaching it
 * to a parent, or pass an already inflated view. Both paths end in bind, which finds every
 * required child before building the instance.
 */
package com.dormeria.lib.webticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import appbar.AppBarBinding;

import com.dormeria.lib.webticket.R;
import com.dormeria.ui.widgets.ProgressView;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarBinding appBarLayout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final WebView ticketWebView;

  private FragmentTicketBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBarLayout,
      @NonNull ProgressView progressView, @NonNull WebView ticketWebView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressView = progressView;
    this.ticketWebView = ticketWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches, because inflate returns the parent when it attaches and bind
    // needs the layout root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out with id still holding the identifier that
    // was not found; only a complete set of views reaches the return.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar is an included layout, so its own children are looked up through its own
      // binding.
      AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.ticketWebView;
      WebView ticketWebView = ViewBindings.findChildViewById(rootView, id);
      if (ticketWebView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentTicketBinding((LinearLayout) rootView, binding_appBarLayout, progressView,
          ticketWebView);
    }
    // Reached only through a break, so id is the last identifier assigned, e.g. R.id.progressView
    // when the app bar was found but the progress view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
