// Stand-in for the B4A runtime's Regex keyword, over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
    public static class MatcherWrapper {
        private final Matcher matcher;

        MatcherWrapper(Matcher matcher) {
            this.matcher = matcher;
        }

        public boolean Find() {
            return matcher.find();
        }

        public String getMatch() {
            return matcher.group();
        }
    }

    public static String[] Split(String pattern, String text) {
        return text.split(pattern);
    }

    public static MatcherWrapper Matcher2(String pattern, int options, String text) {
        return new MatcherWrapper(Pattern.compile(pattern, options).matcher(text));
    }
}
