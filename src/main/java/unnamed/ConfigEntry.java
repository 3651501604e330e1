package unnamed;

/** A list entry's name and its index in the stored list. */
public class ConfigEntry {
    public final String name;
    /**
     * Position in the stored list this entry came from.
     */
    public final int index;

    public ConfigEntry(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }
}
