// Build-time tool: rewrites freshly unpacked AAR res dirs in place so that Debian's aapt (aapt1,
// API 29 framework) accepts them. Run: java AarResFix.java <aapt dump of framework-res> <dropped-attrs out> <res dir>...
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class AarResFix {
    /**
     * A resource directory whose -vN qualifier exceeds this is deleted whole: values-v31 and
     * values-night-v30 go, values-v29 stays.
     */
    static final int MAX_API = 29;
    static final Pattern PUBLIC_ATTR = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000");
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");
    /**
     * Leading spaces or tabs and one trailing line break go with the element, so removing a
     * definition leaves no blank line.
     */
    static final Pattern MACRO = Pattern.compile("[ \\t]*<macro name=\"([^\"]+)\">(.*?)</macro>\\R?", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable name=\"([^\"]+)\"[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ATTR = Pattern.compile("[ \\t]*<attr ([^>]*?)name=\"([^\"]+)\"([^>]*?)(/>|>.*?</attr>)\\R?", Pattern.DOTALL);
    static final Pattern STYLE_ITEM = Pattern.compile("[ \\t]*<item name=\"android:(\\w+)\">.*?</item>\\R?", Pattern.DOTALL);
    static final Pattern XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    static final Pattern ID = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|></id>)");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>");

    /**
     * Bare names of framework attrs from the dump. It must be filled before any file is fixed,
     * because both fix methods drop whatever is absent from it.
     */
    static Set<String> known = new HashSet<>();
    static Map<String, String> macros = new HashMap<>();
    /**
     * Sorted, deduplicated entries of the form styleable, space, android:attr, which LibraryR
     * splits on the space.
     */
    static Set<String> dropped = new TreeSet<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            Matcher m = PUBLIC_ATTR.matcher(line);
            if (m.find()) known.add(m.group(1));
        }
        List<Path> files = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            // Only direct children are checked, and they are deleted before the walk below, so
            // their files are never collected.
            try (Stream<Path> dirs = Files.list(Path.of(args[i]))) {
                for (Path dir : (Iterable<Path>) dirs::iterator) {
                    Matcher q = API_QUALIFIER.matcher(dir.getFileName().toString());
                    if (q.find() && Integer.parseInt(q.group(1)) > MAX_API) delete(dir);
                }
            }
            try (Stream<Path> all = Files.walk(Path.of(args[i]))) {
                all.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
            }
        }
        // Macro definitions from every values file are gathered first, because a reference may sit
        // in another file and fixValues strips the definitions.
        for (Path f : files) {
            if (!isValues(f)) continue;
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = read(f);
            String fixed = isValues(f) ? fixValues(text) : fixXml(text, f.getParent().getFileName().toString().startsWith("layout"));
            // References are replaced after the fix, using values resolved through macro;
            // quoteReplacement keeps a dollar sign or backslash in a value literal.
            fixed = MACRO_REF.matcher(fixed).replaceAll(r -> Matcher.quoteReplacement(macro(r.group(1), 0)));
            if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
        }
        Files.write(Path.of(args[1]), dropped);
    }

    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    static String macro(String name, int depth) {
        String value = macros.get(name);
        if (value == null || depth > 20) throw new IllegalStateException("unresolved macro " + name);
        Matcher m = MACRO_REF.matcher(value);
        return m.matches() ? macro(m.group(1), depth + 1) : value;
    }

    static String fixValues(String text) {
        text = MACRO.matcher(text).replaceAll("");
        text = ID.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
        text = FRACTION_DIMEN.matcher(text).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>");
        text = STYLE_ITEM.matcher(text).replaceAll(r -> known.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
        return STYLEABLE.matcher(text).replaceAll(s -> {
            Set<String> seen = new HashSet<>();
            String body = STYLEABLE_ATTR.matcher(s.group(3)).replaceAll(a -> {
                String name = a.group(2);
                // seen is fresh for each styleable, so only a repeat inside the same styleable is
                // removed, and the first occurrence wins.
                if (!seen.add(name)) return "";
                if (!name.startsWith("android:")) return Matcher.quoteReplacement(a.group());
                // substring(8) strips the android: prefix. An unknown attribute is removed and
                // logged, for example as Foo android:bar.
                if (!known.contains(name.substring(8))) {
                    dropped.add(s.group(2) + " " + name);
                    return "";
                }
                return Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", ""));
            });
            // The body is already literal text, so it is quoted again for the outer replaceAll.
            return Matcher.quoteReplacement(s.group(1) + body + s.group(4));
        });
    }

    static String fixXml(String text, boolean layout) {
        text = XML_ATTR.matcher(text).replaceAll(a -> known.contains(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
        // Only references that open a quoted attribute value change, and each referenced id
        // becomes a declaring one.
        return layout ? text.replace("\"@id/", "\"@+id/") : text;
    }

    static String read(Path f) throws IOException {
        return Files.readString(f, StandardCharsets.UTF_8);
    }

    static void delete(Path dir) throws IOException {
        try (Stream<Path> all = Files.walk(dir)) {
            // Reverse order puts every child before its parent, so each directory is empty when
            // Files.delete reaches it.
            for (Path p : (Iterable<Path>) all.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
