/*
 * Binds a list of services to RecyclerView rows: each row is inflated from service_item, its image
 * and title are set from the item at that position, and a tap on the row passes that item and its
 * ImageView to the listener given at construction. The holder is an inner class so its click
 * handler can reach the adapter's list and listener.
 */
package app.shared.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvivel.bitgangaservices.R;

import java.util.List;

/**
 * Lists the services, each row its image and title; a tap on a row is handed to the listener.
 */
public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    public Context context;
    public List<ServiceItem> services;
    public ServiceClickListener listener;

    public ServiceAdapter(Context context, List<ServiceItem> services, ServiceClickListener listener) {
        this.context = context;
        this.services = services;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself; the
        // parent is still passed so the row's layout params are applied.
        return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceViewHolder holder, int position) {
        holder.image.setImageResource(services.get(position).image);
        holder.title.setText(services.get(position).title);
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ServiceViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_service_img);
            title = itemView.findViewById(R.id.item_service_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time rather than captured at bind, so a recycled
                    // holder reports the item it currently shows.
                    listener.onServiceClick(services.get(getAdapterPosition()), image);
                }
            });
        }
    }
}
