/*
 * The Android part of the Maven build, run by exec-maven-plugin at generate-sources as a JDK-only
 * single-file program (no Gradle and no Android SDK here):
 *  1. links the compiled sources (source roots minus the left-out list) into target/src;
 *  2. unpacks the AAR dependencies and copies their classes into target/classes (test-only AARs
 *     into target/test-classes), since Maven puts no AAR on a class path;
 *  3. rewrites the AAR resources that Debian's aapt v1 cannot read;
 *  4. builds a small "android" package that declares the attributes newer than framework-res;
 *  5. runs aapt on the app's manifest, res and assets with the stand-ins' and AARs' res, writing
 *     the app's R and the resources APK that Robolectric reads;
 *  6. writes one R class per library package from its R.txt and the merged ids;
 *  7. builds the night skin package of dark/ into the app's assets;
 *  8. writes com/android/tools/test_config.properties for Robolectric.
 * Steps 2 to 8 are skipped when none of their inputs changed.
 */

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Runs the Android resource steps of a Maven build as one sequence in main, and every helper reads
 * the folders and tool paths that main first loads from system properties into the static fields.
 * The source links are refreshed on every run. The rest runs only when a SHA-256 over input file
 * paths, sizes and modification times differs from the stored one, or when an expected output is
 * gone. apiStub must run before buildSkin and before the app's aapt call, because both include its
 * APK, and main later reads the R.txt files it leaves under stub-r. The library R classes take
 * their ids from the app's R.txt, so they can only be written after that aapt run.
 */
public class AndroidBuild {
    /**
     * Set once at the start of main. Every other method resolves its paths against these, so none
     * of them may be called before main assigns them.
     */
    static Path base, target, android;
    /**
     * aapt and frameworkRes are file paths passed straight to aapt commands; pkg is the app's own
     * package, whose R is left to aapt.
     */
    static String aapt, frameworkRes, pkg;

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        // Made absolute so the paths handed to aapt and the base.relativize call in linkSources do
        // not depend on the working directory.
        base = Paths.get(System.getProperty("basedir")).toAbsolutePath();
        target = Paths.get(System.getProperty("target")).toAbsolutePath();
        android = target.resolve("android");
        aapt = System.getProperty("aapt");
        frameworkRes = System.getProperty("framework.res");
        pkg = System.getProperty("package");
        // The work folder must exist before any log, list or fingerprint file is written into it.
        Files.createDirectories(android);

        // Runs before the up-to-date check, so a changed left-out list or source root takes effect
        // even when the resource steps are skipped.
        linkSources();

        List<Path> mainAars = readList(android.resolve("aars-main.txt"));
        List<Path> testAars = readList(android.resolve("aars-test.txt"));
        // An AAR named in both lists is handled once, as a main AAR. The match is by Path
        // equality, so both lists must spell the path the same way.
        testAars.removeAll(mainAars);
        Path app = base.resolve("src/main");
        List<Path> stubLibs = stubResourceLibraries();

        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The script itself is part of the print, so editing it forces a full rebuild.
        fingerprint(md, Paths.get(System.getProperty("basedir"), "buildtools", "AndroidBuild.java"));
        fingerprint(md, app.resolve("AndroidManifest.xml"));
        fingerprint(md, app.resolve("res"));
        fingerprint(md, app.resolve("assets"));
        fingerprint(md, base.resolve("dark/src/main"));
        for (Path s : stubLibs) fingerprint(md, s);
        for (Path a : mainAars) fingerprint(md, a);
        for (Path a : testAars) fingerprint(md, a);
        // Only paths, sizes and modification times are hashed, not contents. Touching a file
        // reruns every step.
        String print = hex(md.digest());
        Path printFile = android.resolve("fingerprint.txt");
        Path rOut = target.resolve("generated-sources/r");
        // A matching print is not enough on its own. If a clean removed any of these outputs,
        // everything is rebuilt.
        boolean outputsThere = Files.exists(android.resolve("resources.ap_")) && Files.exists(rOut)
                && Files.exists(target.resolve("classes/.aar-classes"))
                && Files.exists(target.resolve("test-classes/com/android/tools/test_config.properties"));
        if (outputsThere && Files.exists(printFile) && Files.readString(printFile).equals(print)) {
            System.out.println("[android] resources up to date");
            return;
        }

        // 2. AARs
        List<Path> aarDirs = new ArrayList<>();
        Map<String, String> classOwner = new HashMap<>();
        List<String> duplicates = new ArrayList<>();
        // Only the main AARs' unpacked folders are kept for aapt and the R classes, while test
        // AARs contribute classes only. classOwner is shared by both loops, so a class found in a
        // main AAR and a test AAR is reported too.
        for (Path aar : mainAars) aarDirs.add(unpack(aar, target.resolve("classes"), classOwner, duplicates));
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"), classOwner, duplicates);
        // Rewritten on every full run, so an empty file means this run found no clashes.
        Files.write(android.resolve("duplicate-classes.txt"), duplicates);
        // Marker whose presence the up-to-date check requires. It is written only after every
        // AAR's classes have been copied.
        Files.writeString(target.resolve("classes/.aar-classes"), print);

        // 4. the "android" package with the attributes that framework-res lacks
        Path stubApk = apiStub();

        // 5. aapt on the app
        Path resApk = android.resolve("resources.ap_");
        // Cleared so that the R class of a library no longer among the dependencies does not
        // linger.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // -m makes aapt place the app's R.java under package folders in -J. --auto-add-overlay
        // lets the later -S folders add resources that the first one lacks.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", app.resolve("AndroidManifest.xml").toString()));
        cmd.add("-S");
        cmd.add(app.resolve("res").toString());
        for (Path s : stubLibs) {
            if (Files.isDirectory(s.resolve("res"))) {
                cmd.add("-S");
                cmd.add(s.resolve("res").toString());
            }
        }
        for (Path d : aarDirs) {
            if (Files.isDirectory(d.resolve("res"))) {
                cmd.add("-S");
                cmd.add(d.resolve("res").toString());
            }
        }
        // Assets are gathered in a fresh work copy so the skin can be added without writing into
        // src/main/assets. buildSkin must finish before aapt packs this folder with -A.
        Path assets = android.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        if (Files.isDirectory(app.resolve("assets"))) copyTree(app.resolve("assets"), assets);
        buildSkin(stubApk, assets);
        // The stub package is included before framework-res, so attrs missing from framework-res
        // resolve against it. --output-text-symbols leaves the R.txt that readSymbols reads next.
        cmd.addAll(List.of("-A", assets.toString(), "-I", stubApk.toString(), "-I", frameworkRes,
                "-J", rOut.toString(), "--output-text-symbols", android.toString(), "-F", resApk.toString()));
        // Throws when aapt exits non-zero. The print is then not updated, and the next build
        // retries.
        run(cmd, android.resolve("aapt.log"));

        // 6. library R classes
        Map<String, String> symbols = readSymbols(android.resolve("R.txt"));
        // Packages are sorted, and each package's names go into one set, so two libraries sharing
        // a package yield a single R class without duplicate fields.
        Map<String, Set<String>> byPackage = new TreeMap<>();
        List<Path> libs = new ArrayList<>(stubLibs);
        libs.addAll(aarDirs);
        for (Path d : libs) {
            Path manifest = d.resolve("AndroidManifest.xml");
            // AARs carry their own R.txt. The stub libraries get theirs from the aapt run in
            // apiStub, under stub-r/<folder name>.
            Path rtxt = stubLibs.contains(d) ? android.resolve("stub-r").resolve(d.getFileName().toString()).resolve("R.txt")
                    : d.resolve("R.txt");
            if (!Files.exists(manifest) || !Files.exists(rtxt)) continue;
            String p = manifestPackage(manifest);
            // The app's package is skipped because aapt's -J already wrote its R class. Libraries
            // whose manifest has no package attribute are skipped as well.
            if (p == null || p.equals(pkg)) continue;
            Set<String> names = byPackage.computeIfAbsent(p, k -> new TreeSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.trim().split("\\s+");
                // Takes the type and name fields. For example, "int color accent 0x7f040001" gives
                // the key "color accent", the same key form readSymbols builds.
                if (f.length >= 3) names.add(f[1] + " " + f[2]);
            }
        }
        // Gathers "package type name" for each library symbol that the merged table lacks. Such
        // fields are left out of that R class.
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            writeLibraryR(rOut, e.getKey(), e.getValue(), symbols, missing);
        }
        Files.write(android.resolve("missing-symbols.txt"), missing);

        // 8. Robolectric's settings
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        // The file goes into test-classes so Robolectric finds it on the test class path.
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + app.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + resApk + "\n"
                + "android_custom_package=" + pkg + "\n");
        // Written last, so a failure partway through leaves the old print, and the next run redoes
        // every step.
        Files.writeString(printFile, print);
        System.out.println("[android] " + mainAars.size() + " AARs, " + byPackage.size()
                + " library R classes, " + (System.currentTimeMillis() - t0) + " ms");
    }

    /** Links every compiled source file into target/src, leaving out the files of the left-out list. */
    static void linkSources() throws IOException {
        // The left.out property is a whitespace-separated list of paths relative to the project
        // root. An absent property leaves nothing out.
        List<String> leftOut = Arrays.stream(System.getProperty("left.out", "").split("\\s+"))
                .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        Path farm = target.resolve("src");
        // Maps each link to be made under target/src to the real source file it points at.
        Map<Path, Path> wanted = new HashMap<>();
        for (Path r : expand(System.getProperty("source.roots"))) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    String name = f.getFileName().toString();
                    // Only Java and Kotlin sources are linked. Resources and other files under the
                    // roots are ignored.
                    if (!name.endsWith(".java") && !name.endsWith(".kt")) continue;
                    String rel = base.relativize(f).toString();
                    boolean out = false;
                    for (String l : leftOut) {
                        // An entry matches a whole file or a folder prefix. "src/legacy" leaves
                        // out src/legacy/A.java but not src/legacyOld/B.java, because a "/" is
                        // appended before the prefix test.
                        if (rel.equals(l) || rel.startsWith(l.endsWith("/") ? l : l + "/")) {
                            out = true;
                            break;
                        }
                    }
                    if (out) continue;
                    // Each link mirrors the file's path below its own root, so files from all
                    // roots merge into one package tree.
                    Path link = farm.resolve(r.relativize(f).toString());
                    // One link can point at only one file, so the same relative path under two
                    // roots stops the build.
                    if (wanted.put(link, f) != null) throw new IllegalStateException("two roots hold " + link);
                }
            }
        }
        if (Files.isDirectory(farm)) {
            try (Stream<Path> s = Files.walk(farm)) {
                // Reverse order visits children before their parents. Once a folder's stale links
                // are deleted, it can itself be found empty and removed in the same pass.
                for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                    if (Files.isSymbolicLink(p)) {
                        Path want = wanted.get(p);
                        // A link is removed if no wanted file needs it or if it points somewhere
                        // else. Correct links stay, so their timestamps do not change.
                        if (want == null || !Files.readSymbolicLink(p).equals(want)) Files.delete(p);
                    } else if (Files.isDirectory(p) && !p.equals(farm)) {
                        try (Stream<Path> c = Files.list(p)) {
                            if (c.findAny().isEmpty()) Files.delete(p);
                        }
                    }
                }
            }
        }
        for (Map.Entry<Path, Path> e : wanted.entrySet()) {
            // Any link still present survived the pruning above, so it already points at the right
            // file.
            if (Files.isSymbolicLink(e.getKey())) continue;
            Files.createDirectories(e.getKey().getParent());
            Files.createSymbolicLink(e.getKey(), e.getValue());
        }
    }

    /** Comma-separated folders relative to the project root; a "*" part stands for each sub-folder. */
    static List<Path> expand(String roots) throws IOException {
        List<Path> out = new ArrayList<>();
        for (String root : roots.split(",")) {
            root = root.trim();
            int star = root.indexOf('*');
            if (star < 0) {
                if (Files.isDirectory(base.resolve(root))) out.add(base.resolve(root));
                continue;
            }
            Path parent = base.resolve(root.substring(0, star));
            // The leading slash is stripped because Path.resolve would otherwise treat rest as an
            // absolute path.
            String rest = root.substring(star + 1).replaceFirst("^/", "");
            if (!Files.isDirectory(parent)) continue;
            try (Stream<Path> s = Files.list(parent)) {
                // Sorted so the folder order, and with it the aapt -S order, is the same on every
                // run.
                for (Path p : (Iterable<Path>) s.sorted()::iterator) {
                    Path r = rest.isEmpty() ? p : p.resolve(rest);
                    if (Files.isDirectory(r)) out.add(r);
                }
            }
        }
        return out;
    }

    /** Stand-in libraries with resources: stubs/libs/<name>/AndroidManifest.xml (its package) and res. */
    static List<Path> stubResourceLibraries() throws IOException {
        List<Path> out = new ArrayList<>();
        // Called from main and again from apiStub. Both calls see the same list as long as the
        // folders do not change during the build.
        for (Path p : expand("stubs/libs/*")) {
            if (Files.exists(p.resolve("AndroidManifest.xml")) && Files.isDirectory(p.resolve("res"))) out.add(p);
        }
        return out;
    }

    /**
     * Unpacks one AAR into its own folder under android/aar, edits its res for aapt v1 and copies
     * the classes of its jars into classesOut. It returns the unpacked folder.
     */
    static Path unpack(Path aar, Path classesOut, Map<String, String> owner, List<String> duplicates) throws IOException {
        // .../<group path>/<artifact>/<version>/<artifact>-<version>.aar
        Path version = aar.getParent(), artifact = version.getParent(), group = artifact.getParent();
        // For .../org/example/widgets/1.2/widgets-1.2.aar, this gives "example.widgets-1.2", since
        // only the last segment of the group path is used.
        String name = group.getFileName() + "." + artifact.getFileName() + "-" + version.getFileName();
        Path dir = android.resolve("aar").resolve(name);
        // Cleared first so files dropped by a newer AAR do not stay behind.
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir, null);
        // aapt v1 reads no aapt2-only syntax
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String text = Files.readString(f, StandardCharsets.UTF_8), fixed = text;
                    // values folders of any qualifier get the value rewrites. Every other XML,
                    // such as a layout, only gets its id references changed.
                    if (f.getParent().getFileName().toString().startsWith("values")) {
                        // Rewrites a self-closing id element, for example <id name="row"/> becomes
                        // <item type="id" name="row"/>.
                        fixed = fixed.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        // Only attr tags whose name starts with android: lose their format
                        // attribute. The app's own attrs keep theirs.
                        Matcher m = Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]*\"[^>]*>").matcher(fixed);
                        StringBuilder sb = new StringBuilder();
                        while (m.find()) {
                            m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                        }
                        m.appendTail(sb);
                        fixed = sortStyleables(sb.toString());
                    } else {
                        // Only references right after a quote change, so "@id/row" becomes
                        // "@+id/row" and the id is created if no values file declares it.
                        fixed = fixed.replace("\"@id/", "\"@+id/");
                    }
                    // Unchanged files are not rewritten, so their modification times stay as
                    // unpacked.
                    if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
                }
            }
        }
        // classes.jar comes first, then the libs jars in name order. A later jar's copy of the
        // same entry replaces an earlier one.
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classesOut, e -> {
                String n = e.getName();
                // Jar manifests and signature files are skipped because every jar is merged into
                // the same classes folder.
                if (n.startsWith("META-INF/") && (n.endsWith("MANIFEST.MF") || n.endsWith(".SF")
                        || n.endsWith(".RSA") || n.endsWith(".DSA"))) return false;
                if (n.endsWith("module-info.class")) return false;
                if (n.endsWith(".class")) {
                    // The map keeps the latest AAR per class entry. A repeat within one AAR, for
                    // example classes.jar and a libs jar, is not reported, and the later copy
                    // still wins on disk.
                    String prev = owner.put(n, name);
                    if (prev != null && !prev.equals(name)) duplicates.add(n + " " + prev + " " + name);
                }
                return true;
            });
        }
        return dir;
    }

    /**
     * Puts the attrs inside each declare-styleable in name order. aapt v1 numbers attrs in the order it
     * first meets them, and a styleable's indices follow those ids; in name order they match the
     * indices of the library's own (aapt2) build, which code may read by number.
     */
    static String sortStyleables(String xml) {
        // The match is non-greedy and spans lines, so each declare-styleable is handled on its own
        // and group 2 is its body.
        Matcher m = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(xml);
        // Matches both self-closing attrs and attrs with a body, such as enum or flag children.
        Pattern attr = Pattern.compile("<attr\\b[^>]*?/>|<attr\\b[^>]*>.*?</attr>", Pattern.DOTALL);
        Pattern name = Pattern.compile("name=\"([^\"]+)\"");
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            List<String> attrs = new ArrayList<>();
            Matcher a = attr.matcher(m.group(2));
            while (a.find()) attrs.add(a.group());
            attrs.sort(Comparator.comparing((String x) -> {
                Matcher n = name.matcher(x);
                String s = n.find() ? n.group(1) : "";
                // android: attrs sort first, then the rest, each by name. For example, icon,
                // android:textColor and android:background become android:background,
                // android:textColor, icon. An attr without a name sorts as "1".
                return (s.startsWith("android:") ? "0" : "1") + s;
            }));
            // quoteReplacement keeps any $ or \ in the XML literal.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + "\n" + String.join("\n", attrs) + "\n" + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Returning false skips the entry.
     */
    interface EntryFilter { boolean take(ZipEntry e); }

    static void unzip(InputStream in, Path to, EntryFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                // Folder entries are skipped; folders are created from each file's parent instead.
                // A null filter takes every file entry.
                if (e.isDirectory() || (filter != null && !filter.take(e))) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leads outside the target folder, such as ../x, is
                // skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // The zip stream stands at the current entry's data, and the copy reads to its
                // end. Existing files are replaced.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Builds the "android" package that declares, with android-all's ids, the attrs missing from framework-res. */
    static Path apiStub() throws Exception {
        Path dir = android.resolve("api-stub");
        Path apk = dir.resolve("android-api-stub.apk");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        Set<String> known = new HashSet<>();
        // Lists framework-res's resource specs. The attr names found there are the ones not to be
        // declared again.
        Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\S+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1));
            }
        }
        // Waited on only after the whole output has been read.
        p.waitFor();
        TreeMap<Integer, String> missing = new TreeMap<>();
        // A null parent means classes come only from the android-all jar, not from this program's
        // class path.
        try (URLClassLoader l = new URLClassLoader(new URL[]{Paths.get(System.getProperty("android.all")).toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, l);
            for (java.lang.reflect.Field f : attr.getFields()) {
                if (f.getType() != int.class) continue;
                int id = f.getInt(null);
                // Keeps fields whose top 16 bits are 0x0101, the package and type of android
                // attrs, that framework-res lacks. The TreeMap orders them by id.
                if ((id & 0xffff0000) == 0x01010000 && !known.contains(f.getName())) missing.put(id, f.getName());
            }
        }
        StringBuilder attrs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        for (Map.Entry<Integer, String> e : missing.entrySet()) {
            String fmt = e.getValue().equals("lStar") ? " format=\"float\"" : "";
            attrs.append("  <attr name=\"").append(e.getValue()).append('"').append(fmt).append("/>\n");
            // Each public entry pins an attr to the id android-all gives it, so the stub package
            // numbers it the same way.
            pub.append("  <public type=\"attr\" name=\"").append(e.getValue()).append("\" id=\"0x")
                    .append(Integer.toHexString(e.getKey())).append("\"/>\n");
        }
        Files.writeString(dir.resolve("res/values/attrs.xml"), attrs + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x makes aapt give the package id 0x01, which the pinned public ids use.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), dir.resolve("aapt.log"));
        // R.txt of each stand-in library with res: its own symbols, for its R class
        for (Path s : stubResourceLibraries()) {
            Path tmp = android.resolve("stub-r").resolve(s.getFileName().toString());
            deleteTree(tmp);
            Files.createDirectories(tmp);
            // No APK is written here. The run only yields R.txt and R.java for the stub library,
            // resolved against the stub APK that must already exist.
            run(List.of(aapt, "package", "-f", "-m", "-M", s.resolve("AndroidManifest.xml").toString(),
                    "-S", s.resolve("res").toString(), "-I", apk.toString(), "-I", frameworkRes,
                    "-J", tmp.toString(), "--output-text-symbols", tmp.toString()), tmp.resolve("aapt.log"));
        }
        return apk;
    }

    /**
     * The night skin package (dark/), packed as assets/skin/night.skin for the app's skin loader.
     * Its public.xml keeps the ids of its R.java, which number color, drawable and xml from type 1;
     * aapt v1 always makes attr type 1, so aapt gets every type one up and the table is numbered back
     * after (the skin's resources hold plain values, no references to each other).
     */
    static void buildSkin(Path stubApk, Path assets) throws IOException, InterruptedException {
        Path dark = base.resolve("dark/src/main");
        // With no manifest or no res under dark/src/main, no skin is built, and the assets keep
        // only the app's own files.
        if (!Files.exists(dark.resolve("AndroidManifest.xml")) || !Files.isDirectory(dark.resolve("res"))) return;
        Path dir = android.resolve("skin");
        deleteTree(dir);
        // Copied so the renumbering below edits a work copy and never touches dark/. The copy must
        // hold values/public.xml, otherwise the read below throws.
        copyTree(dark.resolve("res"), dir.resolve("res"));
        Path pub = dir.resolve("res/values/public.xml");
        // Raises the type byte of each 0x7f id by one. For example, id="0x7f010003" becomes
        // id="0x7f020003", leaving type 1 free for aapt's attr.
        Files.writeString(pub, Pattern.compile("id=\"0x7f(\\p{XDigit}{2})").matcher(Files.readString(pub))
                .replaceAll(m -> String.format("id=\"0x7f%02x", Integer.parseInt(m.group(1), 16) + 1)));
        Path apk = dir.resolve("night.skin");
        // No -m or -J is given because the skin needs no R class, only the packed table.
        run(List.of(aapt, "package", "-f", "-M", dark.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", stubApk.toString(), "-I", frameworkRes,
                "-F", apk.toString()), dir.resolve("aapt.log"));
        // Moves the types back down, so 0x7f020003 is again 0x7f010003 in the table and matches
        // the skin's R.java.
        dropAttrType(apk);
        Files.createDirectories(assets.resolve("skin"));
        Files.copy(apk, assets.resolve("skin/night.skin"), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Moves the empty type attr from first to last in the package's resource table: the others go one down. */
    static void dropAttrType(Path apk) throws IOException {
        // Insertion order is kept so the APK is rewritten with its entries in their original
        // order.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.put(e.getName(), in.readAllBytes());
        }
        byte[] arsc = entries.get("resources.arsc");
        // The resource table is little-endian.
        ByteBuffer b = ByteBuffer.wrap(arsc).order(ByteOrder.LITTLE_ENDIAN);
        // Starts at the first chunk after the table header (its size is at offset 2), so the
        // global string pool is skipped. Chunks are then stepped by their size at offset 4 until
        // the package chunk, type 0x0200.
        int pkg = b.getShort(2);
        while (b.getShort(pkg) != 0x0200) pkg += b.getInt(pkg + 4);
        // the type names: a string pool whose string i names type i + 1
        int pool = pkg + b.getInt(pkg + 268), count = b.getInt(pool + 8), data = pool + b.getInt(pool + 20);
        // The 0x100 flag marks a UTF-8 pool; without it, strings are UTF-16.
        boolean utf8 = (b.getInt(pool + 16) & 0x100) != 0;
        List<byte[]> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int at = data + b.getInt(pool + b.getShort(pool + 2) + 4 * i), p = at, len;
            if (utf8) {
                // A UTF-8 string holds its UTF-16 length, its byte length, the bytes and a zero.
                // For "attr" that is 04 04 a t t r 00, seven bytes. Each length takes two bytes
                // when its high bit is set.
                p += (b.get(p) & 0x80) != 0 ? 2 : 1;
                boolean two = (b.get(p) & 0x80) != 0;
                len = two ? (b.get(p) & 0x7f) << 8 | b.get(p + 1) & 0xff : b.get(p) & 0xff;
                p += (two ? 2 : 1) + len + 1;
            } else {
                boolean two = (b.getShort(p) & 0x8000) != 0;
                // A UTF-16 string holds a 1- or 2-unit length, the chars and a 2-byte zero. "attr"
                // takes 2 + 8 + 2 = 12 bytes.
                len = two ? (b.getShort(p) & 0x7fff) << 16 | b.getShort(p + 2) & 0xffff : b.getShort(p) & 0xffff;
                p += (two ? 4 : 2) + 2 * len + 2;
            }
            // The exact bytes are copied so the strings can be moved without re-encoding.
            names.add(Arrays.copyOfRange(arsc, at, p));
        }
        // attr's name moves from first to last, so the name of type 2 now sits at index 0 for type
        // 1.
        names.add(names.remove(0));
        // The strings are packed back from the start of the data area. Their total length is
        // unchanged, so they fit in the same space, and each offset entry is updated.
        for (int i = 0, off = 0; i < count; off += names.get(i).length, i++) {
            b.putInt(pool + b.getShort(pool + 2) + 4 * i, off);
            b.put(data + off, names.get(i));
        }
        for (int c = pkg + b.getShort(pkg + 2); c < pkg + b.getInt(pkg + 4); c += b.getInt(c + 4)) {
            // Only type (0x0201) and type-spec (0x0202) chunks carry a type id at byte 8.
            if (b.getShort(c) != 0x0201 && b.getShort(c) != 0x0202) continue;
            // In both chunk kinds, +12 is the entry count. An attr type with entries cannot be
            // moved without breaking references, so the build stops.
            if (b.get(c + 8) == 1 && b.getInt(c + 12) != 0) throw new IllegalStateException("the skin package declares attrs");
            // With four types (attr, color, drawable, xml), attr 1 becomes 4 and color 2, drawable
            // 3 and xml 4 become 1, 2 and 3. This matches the reordered names.
            b.put(c + 8, (byte) (b.get(c + 8) == 1 ? count : b.get(c + 8) - 1));
        }
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry z = new ZipEntry(e.getKey());
                if (e.getKey().equals("resources.arsc")) {
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    // A STORED entry needs its size and CRC set before it is written, and
                    // ZipOutputStream checks them. Other entries use the default compression.
                    z.setMethod(ZipEntry.STORED);
                    z.setSize(e.getValue().length);
                    z.setCrc(crc.getValue());
                }
                out.putNextEntry(z);
                out.write(e.getValue());
            }
        }
    }

    /** type+name -> the line of the app's R.txt for it (ids of the merged table). */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // The limit of 4 keeps a styleable array whole. For example, "int[] styleable Chip {
            // 0x1, 0x2 }" gives f[3] = "{ 0x1, 0x2 }". Lines with fewer fields are ignored.
            String[] f = line.trim().split("\\s+", 4);
            if (f.length == 4) m.put(f[1] + " " + f[2], line.trim());
        }
        return m;
    }

    /**
     * Writes package p's R.java under out, taking each of the library's names with the value from
     * the app's merged table.
     */
    static void writeLibraryR(Path out, String p, Set<String> names, Map<String, String> symbols, List<String> missing) throws IOException {
        // Sorted so the nested type classes come out in name order on every run.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String n : names) {
            String line = symbols.get(n);
            if (line == null) {
                missing.add(p + " " + n);
                continue;
            }
            String[] f = line.split("\\s+", 4);
            StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
            // The int[] lines carry a brace list in R.txt, which is already a valid Java array
            // initializer.
            if (f[0].equals("int[]")) {
                sb.append("    public static int[] ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            } else {
                sb.append("    public static int ").append(f[2]).append(" = ").append(f[3]).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("/* Generated by buildtools/AndroidBuild.java. */\npackage ")
                .append(p).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("  public static final class ").append(e.getKey()).append(" {\n")
                    .append(e.getValue()).append("  }\n");
        }
        src.append("}\n");
        // Dots become folders, so com.example.lib goes to com/example/lib/R.java under out.
        Path file = out.resolve(p.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString());
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Takes the first package attribute in the file, or null if there is none; main skips such
        // libraries.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd, Path log) throws IOException, InterruptedException {
        // stdout and stderr both go to the log file, which is overwritten on each call.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        int rc = p.waitFor();
        // Drops known noise lines. Output is only printed on failure, so a successful run prints
        // nothing.
        List<String> lines = Files.readAllLines(log, StandardCharsets.UTF_8).stream()
                .filter(l -> !l.contains("entry count inconsistent") && !l.startsWith("ResourceType"))
                .collect(Collectors.toList());
        if (rc != 0) {
            lines.forEach(System.err::println);
            throw new IllegalStateException("aapt failed (" + rc + "), log: " + log);
        }
    }

    static List<Path> readList(Path f) throws IOException {
        // A missing list means no AARs. The result is a mutable ArrayList because main calls
        // removeAll on it.
        if (!Files.exists(f)) return new ArrayList<>();
        // Splits on whitespace and on the platform path separator, so either one path per line or
        // a class-path style list works.
        return Arrays.stream(Files.readString(f).split("[\\s" + File.pathSeparator + "]+")).filter(s -> !s.isEmpty())
                .map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static void fingerprint(MessageDigest md, Path p) throws IOException {
        // A missing input adds nothing to the digest. Walking a single file yields just that file.
        if (!Files.exists(p)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(p)) {
            // Sorted so the digest does not depend on the order the walk finds files in. The full
            // path is hashed, so a rename changes the print.
            files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            BasicFileAttributes a = Files.readAttributes(f, BasicFileAttributes.class);
            md.update((f + " " + a.size() + " " + a.lastModifiedTime().toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a dangling link count as present. Walk does not follow links, so a
        // link is deleted, not its target.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes each folder's contents before the folder.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        // A byte passed to %02x is formatted unsigned, so each byte gives two digits and a SHA-256
        // digest gives 64.
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
