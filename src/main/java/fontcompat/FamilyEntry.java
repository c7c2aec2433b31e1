package fontcompat;

import java.util.ArrayList;

// A parsed font-family: its font files as {resource id, weight, italic 0 or 1}. A downloadable
// family names a provider authority instead.
public class FamilyEntry {
    public final ArrayList<int[]> fonts = new ArrayList<>();
    public String providerAuthority;
}
