// Build-time tool: makes the app R's nested classes non-final, puts back the styleable entries that
// AarResFix dropped (API>29 framework attrs, real ids from android-all), and writes one small R per
// library package whose nested classes extend the app's.
// Run: java LibraryR.java <app R.java> <R source root> <android-all jar> <dropped-attrs file> <AAR AndroidManifest.xml>...
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LibraryR {
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Matches final or not, since src is scanned in its original form.
     */
    static final Pattern NESTED = Pattern.compile("public static (?:final )?class (\\w+) \\{");
    /**
     * Group 1 is the indentation reused for the rewritten array, and group 2 is the array name
     * looked up in dropped.
     */
    static final Pattern ARRAY = Pattern.compile("^(\\s*)public static final int\\[\\] (\\w+) = \\{");
    /**
     * Only plain decimal values match, so hex constants are left untouched.
     */
    static final Pattern INDEX = Pattern.compile("^(\\s*public static final int \\w+ = )(\\d+);");

    public static void main(String[] args) throws Exception {
        Path appR = Path.of(args[0]), root = Path.of(args[1]);
        String src = Files.readString(appR);
        Matcher pm = Pattern.compile("package ([\\w.]+);").matcher(src);
        // group(1) throws IllegalStateException if the R file has no package declaration.
        pm.find();
        String appPackage = pm.group(1);

        Map<String, List<String>> dropped = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[3]))) {
            if (line.isBlank()) continue;
            String[] parts = line.trim().split(" ");
            // A line such as View android:foo maps styleable View to foo, the field name in
            // android.R$attr.
            dropped.computeIfAbsent(parts[0], k -> new ArrayList<>()).add(parts[1].substring("android:".length()));
        }
        if (!dropped.isEmpty()) {
            // A null parent keeps android.R$attr from resolving anywhere but the jar, and the
            // loader is closed once restore returns.
            try (URLClassLoader jar = new URLClassLoader(new URL[] {Path.of(args[2]).toUri().toURL()}, null)) {
                src = restore(src, dropped, jar.loadClass("android.R$attr"));
            }
        }
        // Nested classes lose final so the library R classes below can extend them.
        Files.writeString(appR, src.replace("public static final class ", "public static class "));

        List<String> nested = new ArrayList<>();
        Matcher nm = NESTED.matcher(src);
        while (nm.find()) nested.add(nm.group(1));
        TreeSet<String> packages = new TreeSet<>();
        for (int i = 4; i < args.length; i++) {
            Matcher m = PACKAGE.matcher(Files.readString(Path.of(args[i])));
            // The app's own package and repeated packages produce no extra R.
            if (m.find() && !m.group(1).equals(appPackage)) packages.add(m.group(1));
        }
        for (String pkg : packages) {
            // Each generated class extends the app's class of the same name, so a library's
            // R.string.x resolves to the app's inherited static field.
            StringBuilder r = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n    private R() {}\n");
            for (String n : nested) {
                r.append("    public static class ").append(n).append(" extends ").append(appPackage).append(".R.").append(n).append(" {}\n");
            }
            Path out = root.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, r.append("}\n").toString());
        }
    }

    /** Inserts the dropped attrs' ids into their styleable arrays (sorted unsigned) and renumbers the indexes. */
    static String restore(String src, Map<String, List<String>> dropped, Class<?> androidAttr) throws Exception {
        String[] lines = src.split("\n", -1);
        StringBuilder out = new StringBuilder();
        // Maps old index to new index for the array last rewritten. Any other array resets it, so
        // only index lines that follow a rewritten array change.
        int[] remap = null;
        for (int i = 0; i < lines.length; i++) {
            Matcher a = ARRAY.matcher(lines[i]);
            Matcher c = INDEX.matcher(lines[i]);
            if (a.find()) {
                remap = null;
                List<String> extra = dropped.get(a.group(2));
                if (extra != null) {
                    // body gathers the array's lines up to the one holding the closing brace,
                    // joined without line breaks.
                    StringBuilder body = new StringBuilder(lines[i]);
                    while (!lines[i].contains("};")) body.append(lines[++i]);
                    String ids = body.substring(body.indexOf("{") + 1, body.indexOf("}")).trim();
                    List<Integer> old = new ArrayList<>();
                    // Integer.decode reads the hex entries, and an empty array gives no ids.
                    for (String id : ids.isEmpty() ? new String[0] : ids.split("\\s*,\\s*")) old.add(Integer.decode(id.trim()));
                    List<Integer> all = new ArrayList<>(old);
                    for (String attr : extra) all.add(androidAttr.getField(attr).getInt(null));
                    // Unsigned order keeps ids above 0x7fffffff after the smaller ones. Example:
                    // old {0x10, 0x30} plus 0x20 gives {0x10, 0x20, 0x30}, remap {0, 2}, and the
                    // new index 1.
                    all.sort(Integer::compareUnsigned);
                    remap = new int[old.size()];
                    for (int k = 0; k < old.size(); k++) remap[k] = all.indexOf(old.get(k));
                    String indent = a.group(1);
                    out.append(indent).append("public static final int[] ").append(a.group(2)).append(" = {\n").append(indent).append("    ");
                    for (int k = 0; k < all.size(); k++) out.append(k > 0 ? ", " : "").append(String.format("0x%08x", all.get(k)));
                    out.append("\n").append(indent).append("};\n");
                    // aapt never saw these attributes, so their index constants are written fresh
                    // right after the array.
                    for (String attr : extra) {
                        int id = androidAttr.getField(attr).getInt(null);
                        out.append(indent).append("public static final int ").append(a.group(2)).append("_android_").append(attr)
                                .append(" = ").append(all.indexOf(id)).append(";\n");
                    }
                    // i already points past the original array, which is skipped.
                    continue;
                }
            } else if (c.find() && remap != null) {
                out.append(c.group(1)).append(remap[Integer.parseInt(c.group(2))]).append(";");
                if (i < lines.length - 1) out.append("\n");
                continue;
            }
            out.append(lines[i]);
            // split with -1 keeps a trailing empty string, so the original final line break
            // survives.
            if (i < lines.length - 1) out.append("\n");
        }
        return out.toString();
    }
}
