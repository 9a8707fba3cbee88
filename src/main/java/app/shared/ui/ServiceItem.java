package app.shared.ui;

/**
 * A service the company offers: its title, thumbnail and cover drawables, and description.
 */
public class ServiceItem {
    public String title;
    public int image;
    public int coverImage;
    public String description;

    public ServiceItem(String title, int image, int coverImage, String description) {
        this.title = title;
        this.image = image;
        this.coverImage = coverImage;
        this.description = description;
    }
}
