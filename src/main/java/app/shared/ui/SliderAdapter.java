/*
 * Pages a list of slides into a ViewPager: for each position it inflates the stored layout, sets
 * the page_img and page_title views from that slide, and adds the view to the container, removing
 * it again when the pager destroys that page. The layout is kept in a field so a subclass can
 * supply its own, as long as it contains those two ids.
 */
package app.shared.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvivel.bitgangaservices.R;

import java.util.List;

/**
 * Shows each slide's image and title, one page a slide.
 */
public class SliderAdapter extends PagerAdapter {
    public Context context;
    public List<? extends SliderItem> items;
    public int layout;

    public SliderAdapter(Context context, List<SliderItem> items) {
        this(context, items, R.layout.slide_item);
    }

    SliderAdapter(Context context, List<? extends SliderItem> items, int layout) {
        this.context = context;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key that instantiateItem returns, so identity comparison is
        // enough to match a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(layout, container, false);
        ((ImageView) page.findViewById(R.id.page_img)).setImageResource(items.get(position).image);
        ((TextView) page.findViewById(R.id.page_title)).setText(items.get(position).title);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
