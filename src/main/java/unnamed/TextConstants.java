/*
 * Shared key strings as compile-time constants; changing one changes the key used to store and
 * read, so data saved under the old text is no longer found.
 */
package unnamed;

public interface TextConstants {
    String KEY_CONFIG_LIST = "configList";
    String KEY_PRIMARY_INDEX = "primaryIndex";
    String KEY_SECONDARY_INDEX = "secondaryIndex";
    String KEY_UNLOCKED = "unlocked";
    String KEY_ACCESS_CODE = "accessCode";
    String filterFieldFirst = "filterFieldFirst";
    String filterFieldSecond = "filterFieldSecond";
    String statusUrlKey = "statusUrl";
    String keySelectedServer = "selectedServer";
    String keySelectedConfig = "selectedConfig";
    String keyShowMenuButton = "showMenuButton";
}
