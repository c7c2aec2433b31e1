package prefs;

// A null file name means the app's default preferences file.
public class PreferencesOptions {
    public String fileName;

    public PreferencesOptions(String fileName) {
        this.fileName = fileName;
    }
}
