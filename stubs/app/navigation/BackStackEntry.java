// Stand-in for Medusa's StackItem (com.trendyol.medusalib, JitPack only, not served): one entry of a
// tab's fragment stack, the fragment's tag and its group name.
package app.navigation;

public final class BackStackEntry {
    public final String tag;
    public final String groupName;

    public BackStackEntry(String tag, String groupName) {
        this.tag = tag;
        this.groupName = groupName;
    }
}
