// Stand-in for the B4A runtime's Regex keyword (outside code): java.util.regex splitting and matching.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.regex.Pattern;

public class Regex {
    /** Splits text around the pattern's matches, with String.split's rules (trailing empty parts dropped). */
    public static String[] Split(String pattern, String text) {
        return Pattern.compile(pattern).split(text);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern).matcher(text));
        return m;
    }

    /** A matcher walked with Find; group 0 is the whole match. */
    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public int GetStart(int group) {
            return getObject().start(group);
        }

        public int GetEnd(int group) {
            return getObject().end(group);
        }

        public String Group(int group) {
            return getObject().group(group);
        }
    }
}
