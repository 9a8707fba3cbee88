/*
 * Fills the onboarding pager's pages: the base slider adapter inflates the intro layout and sets
 * image and title, then this adapter adds the description for the same position.
 */
package app.shared.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvivel.bitgangaservices.R;

import java.util.List;

/**
 * Shows each onboarding page's image, title and description.
 */
public class IntroAdapter extends SliderAdapter {

    public IntroAdapter(Context context, List<IntroPage> pages) {
        super(context, pages, R.layout.intro_page);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base call inflates intro_page, binds image and title and adds the page to the
        // container; the cast of items to IntroPage holds because this constructor only accepts
        // IntroPage lists.
        View page = (View) super.instantiateItem(container, position);
        ((TextView) page.findViewById(R.id.page_description)).setText(((IntroPage) items.get(position)).description);
        return page;
    }
}
