package app.shared.ui;

/**
 * One onboarding page: a slide with a description under its title.
 */
public class IntroPage extends SliderItem {
    public String description;

    public IntroPage(String title, String description, int image) {
        super(title, image);
        this.description = description;
    }
}
