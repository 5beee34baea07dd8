package com.prirara.numerossorte;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Results and combination helpers (code module). A stored result is one line
 * "N;Data;Res1;Res1A;Res1B;Res2": numbers separated by spaces, groups of a several-group game
 * separated by "|", and "X" for a part the game doesn't have.
 */
public class loterias {

    /** One draw: contest number, date and the parts of the result, already formatted. */
    public static class _typeconcurso {
        public boolean IsInitialized;
        public String N;
        public String Data;
        public String Res1;
        public String Res1A;
        public String Res1B;
        public String Res2;

        public void Initialize() {
            IsInitialized = true;
            N = "";
            Data = "";
            Res1 = "";
            Res1A = "";
            Res1B = "";
            Res2 = "";
        }
    }

    /** Hits of one group of a combination. */
    public static class _typegrupo {
        public boolean IsInitialized;
        /**
         * A float, but _checkhits only ever adds 1 to it, so it holds a whole count of hits.
         */
        public float Qtd;

        public void Initialize() {
            IsInitialized = true;
            Qtd = 0;
        }
    }

    /**
     * Parses a stored result line. Res1, Res1B and Res2 get their numbers padded to two digits and
     * joined with sep ("-", or "|" for a several-group game: then the groups are joined with "|"
     * and the numbers inside a group with "-"). Res1A (the special number) is padded when numeric.
     * A missing or empty part gives "X" (Res1: "", N and Data: "").
     */
    public static _typeconcurso _parseresult(BA _ba, String _line, String _sep) throws Exception {
        _typeconcurso c = new _typeconcurso();
        c.Initialize();
        // A null line parses like an empty one. The limit -1 keeps trailing empty parts, so
        // "1;d;;" still yields an empty Res1A part at index 3.
        String[] p = (_line == null ? "" : _line).split(";", -1);
        c.N = part(p, 0);
        c.Data = part(p, 1);
        c.Res1 = joinNumbers(part(p, 2), _sep);
        String a = part(p, 3);
        // An empty part or "X" both become "X". A numeric value is padded, so "7" gives "07", and
        // text is kept as written.
        c.Res1A = a.isEmpty() || a.equals("X") ? "X" : pad(a);
        c.Res1B = extra(part(p, 4), _sep);
        c.Res2 = extra(part(p, 5), _sep);
        return c;
    }

    /**
     * Statistics of a combination or result (numbers separated by anything that isn't a digit:
     * "-", "|", spaces, line breaks): sum, even count, odd count, prime count, non-prime count.
     */
    public static String[] _combinfo(BA _ba, String _comb) throws Exception {
        long sum = 0;
        int even = 0, odd = 0, primes = 0, total = 0;
        // This splits on runs of non-digits, so "01-02|03" yields 01, 02 and 03. A leading
        // separator gives an empty first token, which is skipped.
        for (String t : _comb.split("[^0-9]+")) {
            if (t.isEmpty()) continue;
            int n = Integer.parseInt(t);
            total++;
            sum += n;
            if (n % 2 == 0) even++; else odd++;
            // 0 and 1 are not prime, so they count in the non-prime figure, which is total minus
            // primes.
            if (isPrime(n)) primes++;
        }
        // For example, "01-02-03" gives sum 6, 1 even, 2 odd, 2 primes and 1 non-prime.
        return new String[]{String.valueOf(sum), String.valueOf(even), String.valueOf(odd),
                String.valueOf(primes), String.valueOf(total - primes)};
    }

    /**
     * The numbers of a "-"-joined combination (a trailing "-" allowed) in ascending numeric order,
     * each kept as written, joined with sep.
     */
    public static String _formatcomb(BA _ba, String _comb, String _sep) throws Exception {
        ArrayList<String> nums = tokens(_comb);
        // Comparing as doubles puts "7" before "10", which text order would not. A non-numeric
        // token makes parseDouble throw NumberFormatException.
        nums.sort((x, y) -> Double.compare(Double.parseDouble(x), Double.parseDouble(y)));
        // For example, "10-7-03-" with sep " " gives "03 7 10". The trailing "-" adds no token,
        // and the numbers are not padded.
        return String.join(_sep, nums);
    }

    /**
     * Hits of a combination in a result, as a list of _typegrupo. With _groups and both sides
     * holding several "|"-separated groups, group i of the combination is checked against group i
     * of the result; otherwise all numbers form one group. Numbers compare by value ("7" = "07"),
     * anything else by text.
     */
    public static List _checkhits(BA _ba, String _comb, String _result, boolean _groups) throws Exception {
        String[] cg = _comb.split("\\|", -1);
        String[] rg = _result.split("\\|", -1);
        // Grouped checking needs both sides to have at least two groups. Otherwise every "|"
        // becomes "-" and all numbers are pooled into one group.
        if (!_groups || cg.length < 2 || rg.length < 2) {
            cg = new String[]{_comb.replace('|', '-')};
            rg = new String[]{_result.replace('|', '-')};
        }
        List out = new List();
        out.Initialize();
        for (int g = 0; g < cg.length; g++) {
            _typegrupo tg = new _typegrupo();
            tg.Initialize();
            // A combination group with no matching result group still gets an entry with 0 hits.
            // So the list always has one entry per combination group.
            if (g < rg.length) {
                ArrayList<String> drawn = tokens(rg[g]);
                for (String n : tokens(cg[g])) {
                    for (String d : drawn) {
                        if (same(n, d)) {
                            tg.Qtd++;
                            // The break counts each combination number at most once, even if the
                            // result repeats it.
                            break;
                        }
                    }
                }
            }
            out.Add(tg);
        }
        return out;
    }

    /** The ticks of a date written dd/MM/yyyy (local time zone); a bad date throws. */
    public static long _parseresultdate(BA _ba, String _date) throws Exception {
        // Locale.US keeps parsing independent of the device locale. Non-lenient parsing rejects
        // day 31 of February instead of rolling into March.
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        f.setLenient(false);
        return f.parse(_date.trim()).getTime();
    }

    private static String part(String[] p, int i) {
        // Missing trailing fields read as "", and every part is trimmed.
        return i < p.length ? p[i].trim() : "";
    }

    private static String extra(String s, String sep) {
        return s.isEmpty() || s.equals("X") ? "X" : joinNumbers(s, sep);
    }

    /** Groups split on "|", numbers on spaces; several groups are joined with sep, numbers in a group with "-". */
    private static String joinNumbers(String s, String sep) {
        // Without a limit, trailing empty groups are dropped. Empty groups in between are skipped
        // further down.
        String[] groups = s.split("\\|");
        StringBuilder sb = new StringBuilder();
        for (String g : groups) {
            StringBuilder gb = new StringBuilder();
            for (String t : g.trim().split("\\s+")) {
                if (t.isEmpty()) continue;
                // With several groups, the numbers inside a group are joined with "-" and sep only
                // separates groups. So "1 2|3" with sep "|" gives "01-02|03", while "5 6" with sep
                // "-" gives "05-06".
                if (gb.length() > 0) gb.append(groups.length > 1 ? "-" : sep);
                gb.append(pad(t));
            }
            if (gb.length() == 0) continue;
            if (sb.length() > 0) sb.append(sep);
            sb.append(gb);
        }
        return sb.toString();
    }

    private static String pad(String t) {
        // Only all-digit tokens are padded, and leading zeros collapse: "007" gives "07" and "123"
        // stays "123".
        return t.matches("\\d+") ? String.format(Locale.US, "%02d", Integer.parseInt(t)) : t;
    }

    private static ArrayList<String> tokens(String s) {
        ArrayList<String> out = new ArrayList<>();
        // The separators are runs of "-" or whitespace. "|" is not one, so _checkhits replaces or
        // splits on it first.
        for (String t : s.split("[-\\s]+")) if (!t.isEmpty()) out.add(t);
        return out;
    }

    private static boolean same(String a, String b) {
        // Two digit strings compare as ints, so "7" equals "07". Anything else compares as
        // case-insensitive text, so "x" matches "X".
        if (a.matches("\\d+") && b.matches("\\d+")) return Integer.parseInt(a) == Integer.parseInt(b);
        return a.equalsIgnoreCase(b);
    }

    private static boolean isPrime(int n) {
        if (n < 2) return false;
        // Trial division stops at the square root; for 49 it ends at i = 7.
        for (int i = 2; i * i <= n; i++) if (n % i == 0) return false;
        return true;
    }
}
