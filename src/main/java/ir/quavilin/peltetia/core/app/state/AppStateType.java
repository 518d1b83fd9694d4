/*
 * Enumerates six app states, each pairing two field-name strings with its own AppStateManager
 * created once when the enum initializes. The static accessors return a given constant's manager,
 * so all code using a type shares one manager.
 */
package ir.quavilin.peltetia.core.app.state;

public enum AppStateType {
    UPDATABLE("updatable", "updateTime"),
    INSTALLED("installed", "installedTime"),
    UNINSTALLED("uninstalled", "uninstallTime"),
    WISHED("wished", "wishTime"),
    BOUGHT("bought", "boughtTime"),
    DISABLED("disabled", "disableTime");

    /**
     * Public and non-final, so reassigning it changes the manager that the matching accessor
     * returns.
     */
    public AppStateManager manager;
    public String nameField;
    public String timeField;

    AppStateType(String nameField, String timeField) {
        this.nameField = nameField;
        this.timeField = timeField;
        manager = new AppStateManager();
    }

    public static AppStateManager updates() {
        return UPDATABLE.manager;
    }

    public static AppStateManager installed() {
        return INSTALLED.manager;
    }

    public static AppStateManager uninstalled() {
        return UNINSTALLED.manager;
    }

    public static AppStateManager wished() {
        return WISHED.manager;
    }

    public static AppStateManager bought() {
        return BOUGHT.manager;
    }

    public static AppStateManager disabled() {
        return DISABLED.manager;
    }
}
