/*
 * Holds one update-check entry as plain strings, filled through setters and read back through
 * getters, with no check or conversion on any of them.
 */
package unnamed;

/**
 * One app entry of the update check: what the update dialog shows and the rules it is shown by.
 */
public class AppInfo {
    private String accountAppId;
    private String appDetailId;
    private String appAccountName;
    private String appTitle;
    private String appMessage;
    /**
     * The version is kept as text; nothing in this class parses or compares it, so any comparison
     * with the installed version is done by the caller.
     */
    private String appCurrentVersion;
    /**
     * Kept as a String, not a boolean: the getter returns exactly the text that was set, or null
     * if the setter was never called, so deciding whether it means on or off is up to the reader.
     */
    private String appActive;
    private String appCloseButton;
    private String appPackageName;
    private String appIcon;

    public void setAccountAppId(String accountAppId) {
        this.accountAppId = accountAppId;
    }

    public void setAppDetailId(String appDetailId) {
        this.appDetailId = appDetailId;
    }

    public void setAppAccountName(String appAccountName) {
        this.appAccountName = appAccountName;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppMessage() {
        return appMessage;
    }

    public void setAppMessage(String appMessage) {
        this.appMessage = appMessage;
    }

    public String getAppCurrentVersion() {
        return appCurrentVersion;
    }

    public void setAppCurrentVersion(String appCurrentVersion) {
        this.appCurrentVersion = appCurrentVersion;
    }

    public String getAppActive() {
        return appActive;
    }

    public void setAppActive(String appActive) {
        this.appActive = appActive;
    }

    public String getAppCloseButton() {
        return appCloseButton;
    }

    public void setAppCloseButton(String appCloseButton) {
        this.appCloseButton = appCloseButton;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
