package app.shared.ui;

/**
 * One slide of a pager: a title and a drawable resource id.
 */
public class SliderItem {
    public String title;
    public int image;

    public SliderItem(String title, int image) {
        this.title = title;
        this.image = image;
    }
}
