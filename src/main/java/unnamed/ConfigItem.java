package unnamed;

/** One row of the server or config list: its id and its JSON text. */
public class ConfigItem {
    /**
     * No equals override: two items with equal id and text are distinct set members.
     */
    public final long id;
    public final String json;

    public ConfigItem(long id, String json) {
        this.id = id;
        this.json = json;
    }
}
