/*
 * Turns the project's AAR dependencies into inputs a plain javac and aapt build can use, in two
 * steps chosen by the first argument and linked through files on disk. unpack writes aars.tsv into
 * the aars folder, one row per AAR. res reads those rows back by column index, so unpack must run
 * first with the same aars path. res then gathers platform attribute names and resource macros,
 * rewrites every res tree into out/libres, runs aapt once over all of them, and rebuilds each
 * library R class from aapt's R.txt. Any IOException or failed aapt run ends the program with an
 * exception.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The Android steps of the Maven build, run as a single-file program ({@code java AndroidBuild.java
 * STEP key=value...}).
 *
 * <ul>
 *   <li>{@code unpack}: unzips each AAR and merges its {@code classes.jar} and {@code libs/*.jar}
 *       into one classes folder.
 *   <li>{@code res}: rewrites the app's and the libraries' res into what Debian's aapt (v1) reads,
 *       runs aapt (the app's {@code R} and the resource apk), writes one {@code R} class per library
 *       package and Robolectric's {@code test_config.properties}.
 * </ul>
 */
public class AndroidBuild {

    /**
     * Every argument after the step name is key=value, split at the first '=', so a value may
     * itself contain '='. A repeated key keeps its last value, and an argument with no '=' makes
     * substring throw. Example: out=target/x=y gives key out and value target/x=y. An option a
     * step needs but was not given comes back null and fails in Paths.get.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        switch (args[0]) {
            case "unpack" -> unpack(opts);
            case "res" -> res(opts);
            default -> throw new IllegalArgumentException("unknown step " + args[0]);
        }
    }

    static void log(String msg) {
        System.out.println("[android-build] " + msg);
    }

    // ---------------------------------------------------------------- unpack

    static void unpack(Map<String, String> o) throws IOException {
        Path aarFiles = Paths.get(o.get("aarFiles"));
        Path aars = Paths.get(o.get("aars"));
        Path classes = Paths.get(o.get("classes"));
        Files.createDirectories(classes);
        List<String> tsv = new ArrayList<>();
        List<Path> files;
        // Only entries directly inside aarFiles whose name ends in .aar are taken. They are sorted
        // so the rows of aars.tsv, and the order in which jars overwrite each other in classes,
        // are the same on every run.
        try (Stream<Path> s = Files.list(aarFiles)) {
            files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path aar : files) {
            // The row name is the file name minus a trailing .aar, e.g. lib-a.aar becomes lib-a.
            // res uses it both as the aars subfolder and as the out/libres subfolder.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = aars.resolve(name);
            // The whole AAR is extracted. Files already in dir are overwritten, and files from an
            // earlier run that the AAR no longer has are left in place.
            unzip(Files.newInputStream(aar), dir, e -> true);
            List<Path> jars = new ArrayList<>();
            // classes.jar comes first and the libs jars follow in sorted order. Because unzip
            // replaces existing files, a class present in two jars, or in two AARs, ends up as the
            // copy from the later one.
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Names are compared in upper case, so any casing matches. The jar manifest,
                // signature files, module-info.class at any depth and the META-INF/versions tree
                // are left out, so no single jar's manifest, signatures or module descriptor land
                // in the folder all jars share.
                unzip(Files.newInputStream(jar), classes, e -> {
                    String n = e.toUpperCase(Locale.ROOT);
                    return !(n.equals("META-INF/MANIFEST.MF") || n.endsWith(".SF") || n.endsWith(".RSA")
                            || n.endsWith(".DSA") || n.endsWith("MODULE-INFO.CLASS")
                            || n.startsWith("META-INF/VERSIONS/"));
                });
            }
            // This is empty when the AAR has no manifest or no package attribute; res then writes
            // no R class for it.
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A res folder that exists but has no entries counts as none, so no empty tree reaches
            // aapt.
            boolean hasRes = Files.isDirectory(dir.resolve("res")) && !isEmpty(dir.resolve("res"));
            // The columns are name, package, hasRes and hasRtxt, joined by tabs; res reads them as
            // f[0] to f[3]. Example: lib-a, p.a, true, false describes an AAR with resources but
            // no R.txt.
            tsv.add(name + "\t" + pkg + "\t" + hasRes + "\t" + Files.exists(dir.resolve("R.txt")));
        }
        Files.write(aars.resolve("aars.tsv"), tsv);
        log("unpacked " + files.size() + " AARs into " + classes);
    }

    interface NameFilter {
        boolean accept(String name);
    }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        // The try closes the stream handed in, so callers pass a freshly opened stream and do not
        // close it themselves.
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zip.getNextEntry()) != null) {
                if (e.isDirectory() || !filter.accept(e.getName())) continue;
                // The entry path is resolved and normalized, and any entry that would land outside
                // dest, such as ../x, is skipped rather than written.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // Only the current entry is copied, because ZipInputStream ends at the entry
                // boundary and stays open for getNextEntry. REPLACE_EXISTING lets later jars and
                // reruns overwrite earlier files.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isEmpty();
        }
    }

    /**
     * The package is the first package="..." found anywhere in the text by regex, not by XML
     * parsing. The result is empty when the file is missing or nothing matches.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return "";
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    // ---------------------------------------------------------------- res

    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?=-|$)");

    /**
     * frameworkApi is parsed here, and a non-number throws NumberFormatException. minSdk and
     * targetSdk are handed to aapt as given text.
     */
    static void res(Map<String, String> o) throws Exception {
        Path aars = Paths.get(o.get("aars"));
        // These paths are made absolute so the text written to aapt-command.txt and
        // test_config.properties does not depend on the current directory.
        Path manifest = Paths.get(o.get("manifest")).toAbsolutePath();
        Path appRes = Paths.get(o.get("res")).toAbsolutePath();
        Path framework = Paths.get(o.get("framework"));
        int frameworkApi = Integer.parseInt(o.get("frameworkApi"));
        Path out = Paths.get(o.get("out")).toAbsolutePath();
        Path gen = Paths.get(o.get("gen")).toAbsolutePath();
        Path testConfig = Paths.get(o.get("testConfig")).toAbsolutePath();
        Path androidAll = Paths.get(o.get("androidAll"));
        String appPackage = manifestPackage(manifest);

        // rewriteRes and writeLibraryR only add or overwrite files. Without this clearing, a
        // resource or R class removed since the last run would still be there.
        deleteTree(out.resolve("libres"));
        deleteTree(gen);
        Files.createDirectories(gen);

        // Inputs: the app's res first (highest priority), then each library's, alphabetically.
        LinkedHashMap<String, Path> inputs = new LinkedHashMap<>();
        // The key names the folder under out/libres. The map's insertion order becomes the order
        // of the -S options. An AAR named _app would replace this entry.
        if (Files.isDirectory(appRes)) inputs.put("_app", appRes);
        List<String[]> libs = new ArrayList<>();
        for (String line : Files.readAllLines(aars.resolve("aars.tsv"))) {
            // The -1 limit keeps trailing empty columns, so a row with an empty package still
            // splits into four fields. Every row goes into libs, even without res, because R
            // classes depend on the R.txt column.
            String[] f = line.split("\t", -1);
            libs.add(f);
            if (f[2].equals("true")) inputs.put(f[0], aars.resolve(f[0]).resolve("res"));
        }

        Set<String> platformAttrs = platformAttrs(framework);
        Map<String, String> macros = new HashMap<>();
        // All macros are collected before any file is rewritten, so a macro defined in one library
        // can be expanded in another. Later puts win and the app comes first, so a library
        // defining the same name overrides the app's value.
        for (Path res : inputs.values()) collectMacros(res, macros);

        // -J receives the app's R.java, and -F receives the resource apk that the test config
        // names. --output-text-symbols writes R.txt into out, which readSymbols reads once aapt
        // ends. The -S options are appended below.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "-F", out.resolve("resources.ap_").toString(), "--output-text-symbols", out.toString(),
                "--min-sdk-version", o.get("minSdk"), "--target-sdk-version", o.get("targetSdk")));
        // aapt sees only the rewritten copies under out/libres, never the original res folders.
        for (Map.Entry<String, Path> in : inputs.entrySet()) {
            Path dest = out.resolve("libres").resolve(in.getKey());
            rewriteRes(in.getValue(), dest, frameworkApi, macros, platformAttrs);
            cmd.add("-S");
            cmd.add(dest.toString());
        }
        Files.createDirectories(out);
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output to this build's console. A nonzero exit stops here, before
        // any library R class or test config is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // One R class per library package, with this build's ids.
        Map<String, String> symbols = readSymbols(out.resolve("R.txt"));
        Map<String, Integer> androidAttrs = androidAttrIds(androidAll);
        Map<String, List<String>> byPackage = new TreeMap<>();
        for (String[] f : libs) {
            // Only AARs with an R.txt and a manifest package get an R class. The app's own package
            // gets none, because aapt already wrote its R.java into gen through -J. Several AARs
            // sharing a package merge into one class.
            if (f[3].equals("true") && !f[1].isEmpty() && !f[1].equals(appPackage)) {
                byPackage.computeIfAbsent(f[1], k -> new ArrayList<>()).add(f[0]);
            }
        }
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : byPackage.entrySet()) {
            writeLibraryR(e.getKey(), e.getValue(), aars, symbols, androidAttrs, gen, missing);
        }
        Files.write(out.resolve("missing-r-fields.txt"), missing);

        Path assets = out.resolve("assets");
        Files.createDirectories(assets);
        Path cfg = testConfig.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // The merged-resources entry names the app's own res folder, not the rewritten copy. All
        // entries are absolute paths.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
        log("aapt: " + (inputs.size()) + " res folders, " + byPackage.size() + " library R classes, "
                + missing.size() + " fields without a resource");
    }

    /**
     * Reverse order puts each path after its children, e.g. a/b/c, then a/b, then a, so every
     * folder is already empty when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /** Names of the attributes that the framework apk given to aapt defines. */
    static Set<String> platformAttrs(Path framework) throws Exception {
        // The name is kept from each line matching android:attr/NAME:. stderr shares the stream,
        // and all output is read before waitFor so a full pipe cannot stall aapt. The exit status
        // is not checked: a dump that prints nothing yields an empty set, and then every android:
        // attribute is stripped.
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString())
                .redirectErrorStream(true).start();
        Set<String> names = new HashSet<>();
        Pattern attr = Pattern.compile("android:attr/([A-Za-z0-9_.]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = attr.matcher(line);
                if (m.find()) names.add(m.group(1));
            }
        }
        p.waitFor();
        return names;
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Every .xml file in a folder whose name starts with values is read, at any depth. Bodies are
     * trimmed, and a name seen again replaces the earlier value.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static void rewriteRes(Path src, Path dest, int api, Map<String, String> macros, Set<String> platformAttrs)
            throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path rel = src.relativize(f);
            // Only files exactly one folder deep are taken; files at the top of res or nested
            // deeper are skipped.
            if (rel.getNameCount() != 2) continue;
            String dir = rel.getName(0).toString();
            // VERSION_QUALIFIER finds -vN at the end of the folder name or before another '-'.
            // With api 30, values-v31 is dropped, while values-v21 and drawable-night-v29 are
            // kept.
            Matcher v = VERSION_QUALIFIER.matcher(dir);
            if (v.find() && Integer.parseInt(v.group(1)) > api) continue;
            // Qualifiers survive the rename, e.g. navigation-v21 becomes xml-v21; the references
            // are renamed to match below.
            if (dir.startsWith("navigation")) dir = "xml" + dir.substring("navigation".length());
            Path out = dest.resolve(dir).resolve(rel.getName(1).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            text = text.replace("@navigation/", "@xml/");
            // A reference is replaced only where a quote or '<' follows it, so macro a leaves
            // @macro/ab untouched. The value is inserted without escaping.
            for (Map.Entry<String, String> m : macros.entrySet()) {
                text = text.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                        .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
            // Outside values, each attribute value starting with @id/ becomes @+id/, so aapt
            // declares the id where it is used if no values file does.
            if (dir.startsWith("values")) {
                text = rewriteValues(text, platformAttrs);
            } else {
                text = text.replaceAll("\"@id/", "\"@+id/");
                text = removeUnknownAndroidAttributes(text, platformAttrs);
            }
            Files.writeString(out, text);
        }
    }

    /**
     * The match includes the whitespace before the attribute, so removing it leaves no stray gap.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    /**
     * Example: with foo absent from the set, <View android:foo="1" android:id="@+id/a"/> becomes
     * <View android:id="@+id/a"/>. quoteReplacement keeps a dollar sign or backslash in a kept
     * match literal.
     */
    static String removeUnknownAndroidAttributes(String text, Set<String> platformAttrs) {
        Matcher m = ANDROID_XML_ATTR.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, platformAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewriteValues(String text, Set<String> platformAttrs) {
        text = MACRO.matcher(text).replaceAll("");
        text = text.replaceAll("(?s)<overlayable\\b.*?</overlayable>", "")
                .replaceAll("(?s)<staging-public-group\\b.*?</staging-public-group>", "")
                .replaceAll("(?s)<staging-public-group-final\\b.*?</staging-public-group-final>", "")
                .replaceAll("(?s)<public-group\\b.*?</public-group>", "");
        // <id(\s) needs whitespace after id, so <ids is untouched. <id name="x"/> becomes <item
        // type="id" name="x"/>.
        text = text.replaceAll("<id(\\s)", "<item type=\"id\"$1").replaceAll("</id>", "</item>");
        // Example: <dimen name="w">50%</dimen> becomes <item type="dimen" format="fraction"
        // name="w">50%</item>. A dimen without % stays a dimen.
        text = text.replaceAll("<dimen(\\s+name=\"[^\"]+\")\\s*>(\\s*-?[0-9.]+%\\s*)</dimen>",
                "<item type=\"dimen\" format=\"fraction\"$1>$2</item>");
        // Style items and styleable children naming a platform attribute the framework apk lacks.
        Matcher item = Pattern.compile("(?s)<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)").matcher(text);
        // An android: item ends at its own /> or at the nearest </item>.
        StringBuilder sb = new StringBuilder();
        while (item.find()) {
            item.appendReplacement(sb, platformAttrs.contains(item.group(1)) ? Matcher.quoteReplacement(item.group()) : "");
        }
        item.appendTail(sb);
        text = sb.toString();
        // Inside declare-styleable: no duplicate attr, no format on android: attrs, no unknown android: attrs.
        Matcher ds = Pattern.compile("(?s)(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)").matcher(text);
        sb = new StringBuilder();
        while (ds.find()) {
            String body = ds.group(2);
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\b([^>]*?)(/>|>.*?</attr>)").matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(1));
                String name = n.find() ? n.group(1) : "";
                String repl = a.group();
                // Example: <attr name="a" format="color"/><attr name="a"/><attr name="android:foo"
                // format="string"/> with foo unknown keeps only the first. A nameless attr counts
                // as name "", so only the first nameless one survives.
                if (!seen.add(name)) {
                    repl = "";
                } else if (name.startsWith("android:")) {
                    repl = platformAttrs.contains(name.substring(8))
                            ? "<attr name=\"" + name + "\"/>" : "";
                }
                a.appendReplacement(b, Matcher.quoteReplacement(repl));
            }
            a.appendTail(b);
            ds.appendReplacement(sb, Matcher.quoteReplacement(ds.group(1) + b + ds.group(3)));
        }
        ds.appendTail(sb);
        return sb.toString();
    }

    /** "type name" to value, from an R.txt. */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Limit 4 keeps everything after the name in f[3]. For example, int attr colorA
            // 0x7f010000 maps "attr colorA" to 0x7f010000.
            String[] f = line.split(" ", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], f[3]);
        }
        return m;
    }

    static Map<String, Integer> androidAttrIds(Path androidAll) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        // The null parent means android.R$attr is looked up in the android-all jar and the
        // bootstrap classes only, not on this program's class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (Field f : attr.getFields()) {
                if (f.getType() == int.class) ids.put(f.getName(), f.getInt(null));
            }
        }
        return ids;
    }

    static void writeLibraryR(String pkg, List<String> names, Path aars, Map<String, String> symbols,
            Map<String, Integer> androidAttrs, Path gen, List<String> missing) throws IOException {
        // type -> name -> declaration, merged over every AAR of this package.
        Map<String, Map<String, String>> fields = new TreeMap<>();
        for (String name : names) {
            // The library's own R.txt supplies only the names. Each value comes from this build's
            // symbols; an unresolved name gets 0 and a line in missing.
            List<String> lines = Files.readAllLines(aars.resolve(name).resolve("R.txt"));
            String array = null;
            List<String> children = new ArrayList<>();
            for (String line : lines) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                // An int[] line starts a new styleable, so the one being collected is flushed
                // first.
                if (f[0].equals("int[]")) {
                    if (array != null) styleable(pkg, array, children, symbols, androidAttrs, fields, missing);
                    array = f[2];
                    children = new ArrayList<>();
                } else if (f[1].equals("styleable")) {
                    // A child is added only when its name is the array name plus '_', e.g. Foo_bar
                    // gives child bar. The index values in R.txt are ignored and rebuilt by
                    // styleable.
                    if (array != null && f[2].startsWith(array + "_")) children.add(f[2].substring(array.length() + 1));
                } else {
                    String value = symbols.get(f[1] + " " + f[2]);
                    if (value == null) {
                        value = "0";
                        missing.add(pkg + ".R." + f[1] + "." + f[2]);
                    }
                    // TreeMaps keyed by type and then name sort the output. A name found in
                    // several AARs of the package is written once.
                    fields.computeIfAbsent(f[1], k -> new TreeMap<>())
                            .put(f[2], "public static final int " + f[2] + " = " + value + ";");
                }
            }
            // The last styleable has no following int[] line to flush it.
            if (array != null) styleable(pkg, array, children, symbols, androidAttrs, fields, missing);
        }
        StringBuilder sb = new StringBuilder("/* Written by the build from the library's R.txt and this build's ids. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : fields.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String decl : t.getValue().values()) sb.append("    ").append(decl).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        // The path follows the package, e.g. p.a becomes gen/p/a/R.java.
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.toString());
    }

    /** Rebuilds a styleable the way aapt does: the attribute ids sorted, each index its position. */
    static void styleable(String pkg, String array, List<String> children, Map<String, String> symbols,
            Map<String, Integer> androidAttrs, Map<String, Map<String, String>> fields, List<String> missing) {
        // Each entry pairs an id with the child's position in childNames, so names can be matched
        // back after sorting.
        List<long[]> ids = new ArrayList<>();
        List<String> childNames = new ArrayList<>(new LinkedHashSet<>(children));
        for (int i = 0; i < childNames.size(); i++) {
            String c = childNames.get(i);
            long id;
            // android_x children are looked up in android.R$attr after substring(8) strips
            // android_. Other children are this build's attrs, whose hex text Long.decode parses.
            if (c.startsWith("android_")) {
                Integer v = androidAttrs.get(c.substring(8));
                id = v == null ? 0 : v;
            } else {
                String v = symbols.get("attr " + c);
                id = v == null ? 0 : Long.decode(v);
            }
            if (id == 0) missing.add(pkg + ".R.styleable." + array + "_" + c);
            ids.add(new long[] {id, i});
        }
        // The sort is stable and ascending, so unresolved zeros come first, in child order.
        ids.sort(Comparator.comparingLong(a -> a[0]));
        Map<String, String> st = fields.computeIfAbsent("styleable", k -> new TreeMap<>());
        StringBuilder arr = new StringBuilder("public static final int[] " + array + " = { ");
        // Each index constant is the child's position in the sorted array. Example: b at
        // 0x7f010002, a at 0x7f010001 and android_x at 0x01010005 give Foo = { 0x01010005,
        // 0x7f010001, 0x7f010002 }, with Foo_android_x = 0, Foo_a = 1 and Foo_b = 2.
        for (int pos = 0; pos < ids.size(); pos++) {
            long[] e = ids.get(pos);
            arr.append(pos == 0 ? "" : ", ").append(String.format("0x%08x", e[0]));
            String child = childNames.get((int) e[1]);
            st.put(array + "_" + child, "public static final int " + array + "_" + child + " = " + pos + ";");
        }
        st.put(array, arr.append(" };").toString());
    }
}
