package app.shared.ui;

import android.widget.ImageView;

/**
 * Told of a tap on a service, with the row's image view for the shared-element transition.
 */
public interface ServiceClickListener {
    void onServiceClick(ServiceItem serviceItem, ImageView serviceImg);
}
