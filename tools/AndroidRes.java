// Android resource step for a plain Maven build (no SDK, no Gradle). Run by exec-maven-plugin in
// generate-sources, after maven-dependency-plugin copied every AAR to target/aar/*.aar:
//   java -cp <compile classpath, with android-all> tools/AndroidRes.java <app package>
// 1. each AAR's classes.jar and libs/*.jar -> target/classes; res/, assets/, AndroidManifest.xml -> target/aar/<name>/
// 2. AAR res written for aapt2 made readable by Debian's aapt (v1, Android 10); res dirs for API > 29 dropped
// 3. target/fwx.apk: the android:attr ids newer than Debian's framework-res.apk (API 29), from android.R.attr
// 4. aapt -> target/resources.ap_ + R.java (app package); each AAR package gets an R whose classes extend it
// 5. target/test-classes/com/android/tools/test_config.properties for Robolectric
// 6. target/src: the sources the compilers see, src/main/java less the pom's exclude list (globs, "# why" comments), plus stubs/
import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static final String FW = "/usr/share/android-framework-res/framework-res.apk"; // Debian's, API 29
    static final int FW_LAST_ATTR = 0x01010606;                                  // its last android:attr id
    static final Path T = Path.of("target").toAbsolutePath(), AAR = T.resolve("aar"), GEN = T.resolve("generated-sources/r");

    public static void main(String[] args) throws Exception {
        String appPkg = args[0];
        copySources(args.length > 1 ? args[1] : "");
        List<Path> resDirs = new ArrayList<>();
        Set<String> libPkgs = new TreeSet<>();
        Path assets = T.resolve("assets");
        copyTree(Path.of("src/main/assets"), assets);
        try (Stream<Path> s = Files.list(AAR)) {
            // the old support libraries first: androidx.core's copies of their few shared classes must win
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar"))
                    .sorted(Comparator.comparing((Path p) -> !p.getFileName().toString().startsWith("support-")).thenComparing(Comparator.naturalOrder())).toList()) {
                Path dir = AAR.resolve(aar.getFileName().toString().replace(".aar", ""));
                unpack(aar, dir);
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
                copyTree(dir.resolve("assets"), assets);
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) libPkgs.add(m.group(1));
            }
        }
        fixResources(resDirs);
        buildAttrOverlay();
        Files.createDirectories(GEN);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-I", FW, "-I", T.resolve("fwx.apk").toString(), "-J", GEN.toString(), "-F", T.resolve("resources.ap_").toString()));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);
        writeLibraryRs(appPkg, libPkgs);
        Path cfg = T.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + T.resolve("resources.ap_") + "\nandroid_merged_manifest="
                + Path.of("src/main/AndroidManifest.xml").toAbsolutePath() + "\nandroid_merged_assets=" + assets
                + "\nandroid_custom_package=" + appPkg + "\n");
    }

    /** src/main/java (less the excluded globs) and stubs/ -> target/src, the source folder of both compilers. */
    static void copySources(String excludes) throws IOException {
        List<PathMatcher> out = new ArrayList<>();
        for (String line : excludes.split("\n")) {
            String glob = line.replaceAll("#.*", "").trim();
            if (!glob.isEmpty()) out.add(FileSystems.getDefault().getPathMatcher("glob:" + glob));
        }
        Path src = T.resolve("src");
        if (Files.isDirectory(src)) try (Stream<Path> s = Files.walk(src)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
        for (Path root : List.of(Path.of("src/main/java"), Path.of("stubs"))) {
            if (!Files.isDirectory(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(f -> f.toString().matches(".*\\.(java|kt)")).toList()) {
                    Path rel = root.relativize(p);
                    if (root.startsWith("src") && out.stream().anyMatch(m -> m.matches(rel))) continue;
                    try (InputStream in = Files.newInputStream(p)) { write(src.resolve(rel.toString()), in); }
                }
            }
        }
    }

    /** classes.jar + libs/*.jar -> target/classes; res (API <= 29), assets, manifest -> dir. */
    static void unpack(Path aar, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                    ZipInputStream j = new ZipInputStream(z);
                    for (ZipEntry c; (c = j.getNextEntry()) != null; )
                        if (!c.isDirectory() && !c.getName().equals("META-INF/MANIFEST.MF")) write(T.resolve("classes").resolve(c.getName()), j);
                } else if (n.equals("AndroidManifest.xml") || n.startsWith("assets/")
                        || (n.startsWith("res/") && !n.matches("res/[^/]*-v(3\\d|[4-9]\\d)[-/].*"))) {
                    write(dir.resolve(n), z);
                }
            }
        }
    }

    /** What aapt2 accepts and aapt (v1) does not: <id>, <macro>, "30%" dimens, formats on android: attrs,
     *  repeated attrs in a styleable, forward @id references. */
    static void fixResources(List<Path> resDirs) throws IOException {
        List<Path> xml = new ArrayList<>();
        for (Path r : resDirs) try (Stream<Path> s = Files.walk(r)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xml::add); }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Path p : xml) { Matcher m = macro.matcher(Files.readString(p)); while (m.find()) macros.put(m.group(1), m.group(2).trim()); }
        for (Path p : xml) {
            String s = Files.readString(p), o = s;
            s = macro.matcher(s).replaceAll("");
            for (int i = 0; i < 3 && s.contains("@macro/"); i++)
                s = Pattern.compile("@macro/([\\w.]+)").matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.get(m.group(1))));
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>")
                 .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            s = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL).matcher(s).replaceAll(m -> {
                Set<String> seen = new HashSet<>();
                return Matcher.quoteReplacement(Pattern.compile("\\s*<attr name=\"([^\"]+)\"\\s*/>").matcher(m.group())
                        .replaceAll(a -> seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : ""));
            });
            if (!p.getParent().getFileName().toString().startsWith("values")) s = s.replace("\"@id/", "\"@+id/");
            if (!s.equals(o)) Files.writeString(p, s);
        }
    }

    /** A tiny package "android" with the attrs that API 30+ added, at their real ids (read from android-all). */
    static void buildAttrOverlay() throws Exception {
        Path d = T.resolve("fwx");
        StringBuilder sb = new StringBuilder("<resources>\n");
        for (Field f : Class.forName("android.R$attr").getFields())
            if (f.getInt(null) > FW_LAST_ATTR && (f.getInt(null) >>> 16) == 0x0101) // (0x01b7.. are staged ids: skip)
                sb.append(String.format("<attr name=\"%s\"/><public type=\"attr\" name=\"%1$s\" id=\"0x%08x\"/>\n", f.getName(), f.getInt(null)));
        Files.createDirectories(d.resolve("res/values"));
        Files.writeString(d.resolve("res/values/attrs.xml"), sb.append("</resources>\n"));
        Files.writeString(d.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", d.resolve("AndroidManifest.xml").toString(),
                "-S", d.resolve("res").toString(), "-F", T.resolve("fwx.apk").toString()));
    }

    /** R.java of the app with non-final classes; package p's R.attr extends app R.attr, etc. */
    static void writeLibraryRs(String appPkg, Set<String> libPkgs) throws IOException {
        Path appR = GEN.resolve(appPkg.replace('.', '/')).resolve("R.java");
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, r);
        List<String> types = Pattern.compile("public static class (\\w+)").matcher(r).results().map(m -> m.group(1)).toList();
        for (String p : libPkgs) {
            if (p.equals(appPkg)) continue;
            StringBuilder sb = new StringBuilder("package " + p + ";\npublic final class R {\n");
            for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" {}\n");
            Path f = GEN.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
    }

    static void write(Path f, InputStream in) throws IOException {
        Files.createDirectories(f.getParent());
        Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).toList())
                try (InputStream in = Files.newInputStream(p)) { write(to.resolve(from.relativize(p).toString()), in); }
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        int rc = p.waitFor();
        out.lines().filter(l -> !l.contains("ResourceType W")).forEach(System.out::println); // overlay warnings are expected
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
    }
}
