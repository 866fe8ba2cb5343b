/*
 * Shows a list of services, each as an icon and a label, and opens a service's URL in another app
 * when its row is tapped. setServices replaces the contents of the adapter's own list and redraws
 * everything. Binding and clicks both read that list by position. If no app can handle a URL, a
 * toast names it instead.
 */
package com.oblaro.DualPhotoframe.family.Photo.frame.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.oblaro.DualPhotoframe.family.Photo.frame.R;
import com.oblaro.DualPhotoframe.family.Photo.frame.model.ServiceModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {
  private Context context;

  /**
   * The adapter owns this list. setServices copies elements into it, so later changes to the
   * caller's list don't appear here.
   */
  List<ServiceModel> services = new ArrayList<>();

  public static class ServiceViewHolder extends RecyclerView.ViewHolder {
    final ImageView icon;
    final TextView label;
    final ServiceAdapter adapter;

    public ServiceViewHolder(final ServiceAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      this.icon = itemView.findViewById(R.id.services_icon);
      this.label = itemView.findViewById(R.id.service_label);

      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The position is read at click time, so it follows changes made by later setServices
          // calls. A holder that has no position yet, before the next layout pass, opens nothing.
          if (ServiceViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
          String url = adapter.services.get(ServiceViewHolder.this.getAdapterPosition()).getUrl();
          try {
            // ACTION_VIEW with the parsed URI lets Android choose an app that handles that URI.
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (ActivityNotFoundException anfe) {
            // Without this catch, a URL that no installed app handles would throw out of the click
            // handler.
            Toast.makeText(v.getContext(), "No app can open " + url, Toast.LENGTH_LONG).show();
          }
        }
      });
    }
  }

  public ServiceAdapter(Context context) {
    this.context = context;
  }

  /**
   * Clears the list before copying, so passing this adapter's own services list leaves it empty.
   * notifyDataSetChanged then rebinds every visible row.
   */
  public final void setServices(List<ServiceModel> services) {
    this.services.clear();
    this.services.addAll(services);
    notifyDataSetChanged();
  }

  @Override public int getItemCount() {
    // An empty list gives zero rows.
    if (this.services.size() > 0) return this.services.size();
    return 0;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ServiceViewHolder serviceHolder = (ServiceViewHolder) holder;
    // The icon URL is reloaded through Glide on every bind, which also replaces any pending load
    // on a recycled icon view.
    Glide.with(this.context).load(services.get(position).getIconUrl()).into(serviceHolder.icon);
    serviceHolder.label.setText(services.get(position).getLabel());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(this.context);
    View root = layoutInflater.inflate(R.layout.why_use_app_item, parent, false);
    return new ServiceViewHolder(this, root);
  }
}
