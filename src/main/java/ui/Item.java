/*
 * Mutable list entry holding a title, description, URL and enabled flag; fields stay null and
 * false until the setters run, and ItemAdapter reads the title and enabled flag when binding rows.
 */
package ui;

public class Item {
    private String description;
    private boolean enabled;
    private String title;
    private String url;

    public String getDescription() {
        return this.description;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
