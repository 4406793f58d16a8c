/*
 * Binds the views of R.layout.fragment_connected to final fields, following the same flow as the
 * account binding: an inflate overload builds the tree, then bind looks up each id and either
 * builds the instance or throws, naming the first missing required id. Two of the thirteen child
 * views, connectedLocationLayout and mapLayout, are optional. Their lookups never break out, so
 * those fields can be null. The root must be a RelativeLayout, since bind casts it.
 */
package com.jalvonia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonia.android.R;

public final class FragmentConnectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final TextView connectDataused;

  @NonNull
  public final TextView connectLocation;

  @NonNull
  public final TextView connectLocationName;

  @NonNull
  public final TextView connectTraffic;

  @Nullable
  public final RelativeLayout connectedLocationLayout;

  @NonNull
  public final TextView dns;

  @NonNull
  public final ImageView dnsLeakIcon;

  @NonNull
  public final RelativeLayout dnsLeakLayout;

  @NonNull
  public final TextView dnsOn;

  /**
   * Null under the same condition as connectedLocationLayout and needs the same check before use.
   */
  @Nullable
  public final RelativeLayout mapLayout;

  @NonNull
  public final ImageView trafficEncryptionIcon;

  @NonNull
  public final RelativeLayout trafficEncryptionLayout;

  /**
   * Nullable and non-null RelativeLayout parameters are interleaved, so argument order at the call
   * in bind alone decides which field gets which view.
   */
  private FragmentConnectedBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDisconnect,
      @NonNull TextView connectDataused, @NonNull TextView connectLocation,
      @NonNull TextView connectLocationName, @NonNull TextView connectTraffic,
      @Nullable RelativeLayout connectedLocationLayout, @NonNull TextView dns,
      @NonNull ImageView dnsLeakIcon, @NonNull RelativeLayout dnsLeakLayout,
      @NonNull TextView dnsOn, @Nullable RelativeLayout mapLayout,
      @NonNull ImageView trafficEncryptionIcon,
      @NonNull RelativeLayout trafficEncryptionLayout) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.connectDataused = connectDataused;
    this.connectLocation = connectLocation;
    this.connectLocationName = connectLocationName;
    this.connectTraffic = connectTraffic;
    this.connectedLocationLayout = connectedLocationLayout;
    this.dns = dns;
    this.dnsLeakIcon = dnsLeakIcon;
    this.dnsLeakLayout = dnsLeakLayout;
    this.dnsOn = dnsOn;
    this.mapLayout = mapLayout;
    this.trafficEncryptionIcon = trafficEncryptionIcon;
    this.trafficEncryptionLayout = trafficEncryptionLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams here. false keeps the returned view the layout
    // root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_connected, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This same id is an ImageButton in the TV connected layout but a Button here. Each
      // binding's declared type must match its own layout, or the assignment fails with
      // ClassCastException.
      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.connect_dataused;
      TextView connectDataused = ViewBindings.findChildViewById(rootView, id);
      if (connectDataused == null) {
        break missingId;
      }

      id = R.id.connect_location;
      TextView connectLocation = ViewBindings.findChildViewById(rootView, id);
      if (connectLocation == null) {
        break missingId;
      }

      id = R.id.connect_location_name;
      TextView connectLocationName = ViewBindings.findChildViewById(rootView, id);
      if (connectLocationName == null) {
        break missingId;
      }

      id = R.id.connect_traffic;
      TextView connectTraffic = ViewBindings.findChildViewById(rootView, id);
      if (connectTraffic == null) {
        break missingId;
      }

      // Optional view; may be null.
      RelativeLayout connectedLocationLayout = ViewBindings.findChildViewById(rootView,
          R.id.connected_location_layout);

      id = R.id.dns;
      TextView dns = ViewBindings.findChildViewById(rootView, id);
      if (dns == null) {
        break missingId;
      }

      id = R.id.dns_leak_icon;
      ImageView dnsLeakIcon = ViewBindings.findChildViewById(rootView, id);
      if (dnsLeakIcon == null) {
        break missingId;
      }

      id = R.id.dns_leak_layout;
      RelativeLayout dnsLeakLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsLeakLayout == null) {
        break missingId;
      }

      id = R.id.dns_on;
      TextView dnsOn = ViewBindings.findChildViewById(rootView, id);
      if (dnsOn == null) {
        break missingId;
      }

      // Optional view; may be null.
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, R.id.map_layout);

      id = R.id.traffic_encryption_icon;
      ImageView trafficEncryptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficEncryptionIcon == null) {
        break missingId;
      }

      id = R.id.traffic_encryption_layout;
      RelativeLayout trafficEncryptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficEncryptionLayout == null) {
        break missingId;
      }

      // Casts rootView only after all required lookups passed, so a non-RelativeLayout root fails
      // here with ClassCastException.
      return new FragmentConnectedBinding((RelativeLayout) rootView, btnDisconnect,
          connectDataused, connectLocation, connectLocationName, connectTraffic,
          connectedLocationLayout, dns, dnsLeakIcon, dnsLeakLayout, dnsOn, mapLayout,
          trafficEncryptionIcon, trafficEncryptionLayout);
    }
    // Reached only through a break, with id still set to the required lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
