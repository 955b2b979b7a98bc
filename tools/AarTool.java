// AarTool: unpacks AARs into the class dirs, adapts their res for Debian's aapt v1, builds the resource apk and the R classes (JDK only).
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Static helpers share the option map O. main runs the steps in this order: unpack the AARs, check
 * the stamp, rewrite the library res, collect ids and framework refs, build a framework stub, call
 * aapt package, then write the R classes.
 */
public class AarTool {
    /**
     * Options come from arguments shaped like "--gen=out/gen", which gives the key "gen" and the
     * value "out/gen". The first two characters are dropped, and the key ends at the first '='. A
     * repeated key keeps its last value.
     */
    static final Map<String, String> O = new TreeMap<>();
    static final Pattern MACRO = Pattern.compile("(?s)<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*"),
        MACRO_REF = Pattern.compile("@macro/([\\w.]+)"), ATTR_TAG = Pattern.compile("<attr\\s[^>]*>"),
        PCT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>"), PLUS_ID = Pattern.compile("@\\+id/([\\w.]+)"),
        FW_REF = Pattern.compile("@android:(\\w+)/([\\w.]+)|\\?android:(?:attr/)?([\\w.]+)|[\\s\"]android:(\\w+)\\s*=|name=\"android:(\\w+)\""),
        PKG = Pattern.compile("\\bpackage=\"([\\w.]+)\"");
    /**
     * Output lines of aapt that contain any of these substrings are left out of the echoed log.
     */
    static final Set<String> NOISE = Set.of("ResTable_typeSpec entry count inconsistent", "is beyond type entryCount", "Package not found for resource #01", "is larger than entry count");

    /**
     * A key that was not passed gives null, so Paths.get throws.
     */
    static Path p(String k) { return Paths.get(O.get(k)); }

    public static void main(String[] args) throws Exception {
        // An argument without '=' makes indexOf return -1, and substring then throws.
        for (String a : args) { int i = a.indexOf('='); O.put(a.substring(2, i), a.substring(i + 1)); }
        Path work = p("work-dir"), gen = p("gen"), apk = p("apk");
        Files.createDirectories(work);
        // Test AARs are unpacked into the test classes dir, but their list is dropped, so their
        // res is never packaged.
        List<Path> libs = explode(p("aar-dir"), p("classes-dir"), work.resolve("explode"));
        explode(p("test-aar-dir"), p("test-classes-dir"), work.resolve("explode-test"));
        // The launch command is part of the state, and so is each of its tokens that ends in
        // .java, fingerprinted. Editing such a file or changing any option forces a rebuild.
        String command = System.getProperty("sun.java.command");
        StringBuilder state = new StringBuilder(command).append('\n').append(fp(p("manifest")));
        for (String t : command.split(" ")) if (t.endsWith(".java")) state.append(fp(Paths.get(t)));
        for (Path l : libs) state.append(read(l.resolveSibling(l.getFileName() + ".fp")));
        for (Path f : files(p("res"), x -> true)) state.append(p("res").relativize(f)).append(fp(f));
        Path stamp = work.resolve("stamp");
        // Skipping needs an identical state string and also an existing apk and gen dir.
        if (state.toString().equals(read(stamp)) && Files.exists(apk) && Files.isDirectory(gen)) { System.out.println("[AarTool] resources up to date"); return; }
        // The stamp is removed before any work, so a run that fails part way forces a full redo
        // next time.
        Files.deleteIfExists(stamp);

        Path out = work.resolve("libs");
        delete(out);
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from every library's values* dirs before any rewriting, so one
        // library's reference can use another's definition. Because the list is sorted, a later
        // library overwrites a same-named macro.
        for (Path l : libs)
            for (Path f : files(l.resolve("res"), x -> x.getParent().getFileName().toString().startsWith("values")))
                for (Matcher m = MACRO.matcher(read(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
        List<String> resDirs = new ArrayList<>(), texts = new ArrayList<>();
        if (Files.isDirectory(p("res"))) resDirs.add(p("res").toString());
        // texts holds the app XML and the rewritten library XML, and both are scanned below for
        // ids and framework refs.
        for (Path f : files(p("res"), x -> x.toString().endsWith(".xml"))) texts.add(read(f));
        for (Path l : libs) {
            List<Path> fs = files(l.resolve("res"), x -> true);
            if (fs.isEmpty()) continue;
            Path res = out.resolve(l.getFileName()).resolve("res");
            for (Path f : fs) {
                Path t = res.resolve(l.resolve("res").relativize(f).toString());
                Files.createDirectories(t.getParent());
                // Only XML is rewritten. Other files, such as images, are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, t); continue; }
                String s = rewrite(read(f), macros, f.getParent().getFileName().toString().startsWith("values"));
                Files.writeString(t, s);
                texts.add(s);
            }
            resDirs.add(res.toString());
        }
        // TreeSets drop duplicates and keep ids.xml and the stub in a stable order.
        Set<String> ids = new TreeSet<>(), refs = new TreeSet<>();
        for (String s : texts) {
            for (Matcher m = PLUS_ID.matcher(s); m.find(); ) ids.add(m.group(1));
            for (Matcher m = FW_REF.matcher(s); m.find(); )
                refs.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : "attr/" + Stream.of(m.group(3), m.group(4), m.group(5)).filter(Objects::nonNull).findFirst().get());
        }
        Path idRes = work.resolve("ids/res/values/ids.xml");
        Files.createDirectories(idRes.getParent());
        // Every @+id name is declared once, for example "@+id/title" becomes <item type="id"
        // name="title"/>, so ids first created in one file resolve when referenced elsewhere.
        Files.writeString(idRes, ids.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining("", "<resources>\n", "</resources>\n")));
        resDirs.add(work.resolve("ids/res").toString());

        List<String> includes = new ArrayList<>(List.of("-I", O.get("framework-res")));
        Path stub = frameworkStub(work, refs);
        if (stub != null) includes.addAll(List.of("-I", stub.toString()));
        delete(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // With --auto-add-overlay, resources found only in a later -S dir are added, not rejected.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", O.get("manifest")));
        for (String d : resDirs) cmd.addAll(List.of("-S", d));
        cmd.addAll(includes);
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // The exact command is saved so it can be rerun by hand.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd);
        // writeR reads the app R.java that aapt has just generated, so it must come after run.
        writeR(libs, gen, work);
        // The stamp is written last and is reached only when aapt succeeded, because run exits the
        // process otherwise.
        Files.writeString(stamp, state);
        System.out.println("[AarTool] " + libs.size() + " AARs, " + (resDirs.size() - 1) + " res dirs, " + ids.size() + " forward ids -> " + apk);
    }

    static String rewrite(String s, Map<String, String> macros, boolean values) {
        // Up to ten passes resolve macros whose bodies refer to other macros, and the cap ends
        // cycles. An unknown name is left as written. quoteReplacement keeps any '$' or '\' in a
        // body literal.
        for (int i = 0; i < 10 && s.contains("@macro/"); i++)
            s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        // Files outside values dirs only get macro expansion.
        if (!values) return s;
        s = MACRO.matcher(s).replaceAll("");
        // <id name="x"/> becomes <item type="id" name="x"/>, and the whitespace after the tag name
        // is kept.
        s = s.replaceAll("<id(\\s)", "<item type=\"id\"$1").replace("</id>", "</item>");
        // Only attr tags naming an android: attribute lose their format, for example <attr
        // name="android:textColor" format="color"/> becomes <attr name="android:textColor"/>.
        s = ATTR_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().contains("name=\"android:") ? m.group().replaceAll("\\s+format=\"[^\"]*\"", "") : m.group()));
        // <dimen name="w">50%</dimen> becomes <item type="dimen" name="w">50%</item>.
        return PCT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\"$1>$2</item>");
    }

    static Path frameworkStub(Path work, Set<String> refs) throws Exception {
        Set<String> known = new HashSet<>();
        // Parses the spec lines of the framework-res dump. Only entries with flag bit 0x40000000
        // set count as known, and refs among them need no stub.
        Matcher m = Pattern.compile("spec resource 0x(\\w+) android:(\\w+)/(\\S+): flags=0x(\\w+)").matcher(capture(List.of("aapt", "dump", "resources", O.get("framework-res"))));
        while (m.find()) if ((Long.parseLong(m.group(4), 16) & 0x40000000L) != 0) known.add(m.group(2) + "/" + m.group(3));
        StringBuilder pub = new StringBuilder(), defs = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        // android.R is loaded from android-jar with the platform loader as parent, so the tool's
        // own classpath is not searched.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{p("android-jar").toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            for (String r : refs) {
                if (known.contains(r)) continue;
                String type = r.substring(0, r.indexOf('/')), name = r.substring(type.length() + 1);
                int id;
                // Dots in names become underscores to match R fields, so "Theme.Material" is read
                // as Theme_Material. A missing class or field files the ref under unknown.
                try { id = cl.loadClass("android.R$" + type).getField(name.replace('.', '_')).getInt(null); }
                catch (ReflectiveOperationException e) { unknown.add(r); continue; }
                // Each stub entry is pinned to the same numeric id as in android.R, so references
                // compile to the framework's real ids.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                // Each type gets a placeholder definition. Types not listed fall back to a bare
                // item.
                defs.append(switch (type) {
                    case "attr" -> "  <attr name=\"" + name + "\"/>\n";
                    case "style" -> "  <style name=\"" + name + "\" parent=\"\"/>\n";
                    case "color", "drawable" -> "  <" + type + " name=\"" + name + "\">#00000000</" + type + ">\n";
                    case "dimen" -> "  <dimen name=\"" + name + "\">0dp</dimen>\n";
                    case "integer" -> "  <integer name=\"" + name + "\">0</integer>\n";
                    case "bool" -> "  <bool name=\"" + name + "\">false</bool>\n";
                    case "string" -> "  <string name=\"" + name + "\"></string>\n";
                    default -> "  <item type=\"" + type + "\" name=\"" + name + "\"/>\n";
                });
            }
        }
        // Unknown refs are only reported. aapt may still fail on them later.
        if (!unknown.isEmpty()) System.out.println("[AarTool] android resources found neither in framework-res nor in android-all: " + unknown);
        Path dir = work.resolve("android-stub"), apk = work.resolve("android-stub.apk");
        // The stub is deleted on every run, so a stale stub does not survive once it is no longer
        // needed.
        delete(dir);
        Files.deleteIfExists(apk);
        // null tells main to add no second -I.
        if (pub.length() == 0) return null;
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/stub.xml"), "<resources>\n" + pub + defs + "</resources>\n");
        run(List.of("aapt", "package", "-x", "-f", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        System.out.println("[AarTool] framework stub: " + pub.toString().lines().count() + " entries");
        return apk;
    }

    static void writeR(List<Path> libs, Path gen, Path work) throws IOException {
        // The app package is read from the manifest's package attribute, or is empty if there is
        // none.
        String app = match(PKG, read(p("manifest")));
        Path appR = gen.resolve(app.replace('.', '/')).resolve("R.java");
        // Javadoc blocks are stripped and the file is rewritten, and the stripped text is what
        // gets parsed below.
        String r = read(appR).replaceAll("(?s)/\\*\\*.*?\\*/\\s*", "");
        Files.writeString(appR, r);
        Map<String, String> vals = new HashMap<>();
        // A class block ends at a newline plus four spaces and '}'. Fields are int or int[], with
        // whitespace collapsed so multi-line array values fit on one line, keyed "type/name".
        for (Matcher c = Pattern.compile("(?s)public static final class (\\w+) \\{(.*?)\\n    \\}").matcher(r); c.find(); )
            for (Matcher f = Pattern.compile("public static final int(?:\\[\\])? (\\w+)\\s*=\\s*([^;]+);").matcher(c.group(2)); f.find(); )
                vals.put(c.group(1) + "/" + f.group(1), f.group(2).replaceAll("\\s+", " ").trim());
        Map<String, Map<String, Map<String, Boolean>>> pkgs = new TreeMap<>();
        for (Path l : libs) {
            // A library without R.txt or a manifest gets no R class.
            if (!Files.exists(l.resolve("R.txt")) || !Files.exists(l.resolve("AndroidManifest.xml"))) continue;
            String pkg = match(PKG, read(l.resolve("AndroidManifest.xml")));
            for (String line : read(l.resolve("R.txt")).split("\n")) {
                // An R.txt line such as "int[] styleable Foo { 0x7f010000 }" splits into type
                // "int[]", class "styleable", name "Foo" and the rest.
                String[] t = line.trim().split(" ", 4);
                // Libraries that share the app's package are skipped because the app's R already
                // holds their symbols. Libraries that share another package merge into one R, and
                // duplicate names collapse.
                if (t.length >= 3 && !pkg.equals(app)) pkgs.computeIfAbsent(pkg, k -> new TreeMap<>()).computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], t[0].equals("int[]"));
            }
        }
        List<String> missing = new ArrayList<>();
        int fields = 0;
        for (var e : pkgs.entrySet()) {
            StringBuilder b = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                b.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (var f : t.getValue().entrySet()) {
                    // Values come from the merged app R, so every library R carries the same ids
                    // as the app. Symbols absent there are listed and not emitted.
                    String v = vals.get(t.getKey() + "/" + f.getKey());
                    if (v == null) { missing.add(e.getKey() + " " + t.getKey() + "/" + f.getKey()); continue; }
                    b.append("    public static final int").append(f.getValue() ? "[] " : " ").append(f.getKey()).append(" = ").append(v).append(";\n");
                    fields++;
                }
                b.append("  }\n");
            }
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.append("}\n"));
        }
        // The list is rewritten on every run, even when empty.
        Files.write(work.resolve("missing-r-symbols.txt"), missing);
        System.out.println("[AarTool] R for " + app + " and " + pkgs.size() + " library packages (" + fields + " fields, " + missing.size() + " R.txt symbols not in the merged set)");
    }

    static List<Path> explode(Path dir, Path classes, Path out) throws IOException {
        List<Path> libs = new ArrayList<>();
        for (Path aar : files(dir, x -> x.toString().endsWith(".aar"))) {
            // Each AAR unpacks to a dir named after the file without .aar. A sibling .fp mark
            // holds the AAR fingerprint on one line and a sample class path on the next.
            Path x = out.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")), mark = x.resolveSibling(x.getFileName() + ".fp");
            String fp = fp(aar), old = read(mark), sample = old.contains("\n") ? old.substring(old.indexOf('\n') + 1).trim() : "";
            // Re-extraction happens when the AAR changed, or when the sample class has vanished
            // from the classes dir. An empty sample skips that second check.
            if (!old.startsWith(fp + "\n") || (!sample.isEmpty() && !Files.exists(classes.resolve(sample)))) {
                delete(x);
                unzip(aar, x, false);
                sample = "";
                List<Path> jars = new ArrayList<>(files(x.resolve("libs"), j -> j.toString().endsWith(".jar")));
                // classes.jar goes first, so when it exists the sample comes from it.
                jars.add(0, x.resolve("classes.jar"));
                // All jars unpack into the shared classes dir, and a later jar overwrites an entry
                // with the same name.
                for (Path j : jars) if (Files.exists(j)) { String s = unzip(j, classes, true); if (sample.isEmpty()) sample = s; }
                Files.writeString(mark, fp + "\n" + sample + "\n");
            }
            libs.add(x);
        }
        return libs;
    }

    static String unzip(Path zip, Path dest, boolean classes) throws IOException {
        String first = "";
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // && binds tighter than ||, so directories are always skipped. For class jars, the
                // manifest, module-info and signature files are skipped as well.
                if (e.isDirectory() || classes && (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.matches("META-INF/.*\\.(SF|RSA|DSA)"))) continue;
                Path t = dest.resolve(n).normalize();
                // Rejects an entry whose normalized path leaves dest, such as "../x".
                if (!t.startsWith(dest)) throw new IOException("bad entry " + n + " in " + zip);
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
                // Returns the first .class entry name, relative to the jar, or "" if there is
                // none.
                if (first.isEmpty() && n.endsWith(".class")) first = n;
            }
        }
        return first;
    }

    static String fp(Path f) throws IOException {
        // A missing file fingerprints as "-", so its later appearance changes the state.
        if (!Files.exists(f)) return "-";
        CRC32 crc = new CRC32();
        try (InputStream in = Files.newInputStream(f)) { byte[] b = new byte[1 << 16]; for (int n; (n = in.read(b)) > 0; ) crc.update(b, 0, n); }
        // The result is the size and CRC32 in hex, so a 10-byte file gives "10:" + hex + ";".
        return Files.size(f) + ":" + Long.toHexString(crc.getValue()) + ";";
    }

    static List<Path> files(Path dir, Predicate<Path> keep) throws IOException {
        // A missing dir gives an empty list. Sorting keeps the stamp, macro precedence and -S
        // order stable across runs.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).filter(keep).sorted().collect(Collectors.toList()); }
    }

    /**
     * A missing file reads as "", so a first run never matches the stamp.
     */
    static String read(Path f) throws IOException { return Files.exists(f) ? Files.readString(f) : ""; }

    static String match(Pattern p, String s) { Matcher m = p.matcher(s); return m.find() ? m.group(1) : ""; }

    static void delete(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse order deletes children before their parent dirs.
        try (Stream<Path> s = Files.walk(d)) { for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f); }
    }

    static String capture(List<String> cmd) throws Exception {
        // stderr is discarded and only stdout is returned. A nonzero exit throws.
        Process pr = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String s = new String(pr.getInputStream().readAllBytes());
        if (pr.waitFor() != 0) throw new IOException("failed: " + cmd);
        return s;
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into the filtered log, and a nonzero exit ends the whole process with
        // status 1, so callers need no check.
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(pr.getInputStream()))) {
            for (String l; (l = in.readLine()) != null; ) if (NOISE.stream().noneMatch(l::contains)) System.out.println("[aapt] " + l);
        }
        if (pr.waitFor() != 0) { System.err.println("[AarTool] failed: " + String.join(" ", cmd)); System.exit(1); }
    }
}
