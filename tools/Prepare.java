/*
 * Prepares a build tree in a fixed order: main sets the shared static base from the first
 * argument, and every other method resolves its paths against it, so base must be set before
 * anything else runs. It then rebuilds target/src, and goes through each AAR under target/aars to
 * unpack its classes, copy its resources and note its manifest package. Finally it hands the app's
 * resources, every extracted AAR res directory and the collected packages to a single aapt run.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (java tools/Prepare.java BASEDIR EXCLUDES):
 * copies src/main/java without the excluded files to target/src, puts each AAR's classes (and libs/*.jar)
 * into target/classes, copies its res with the fixes that Debian's aapt (API 29) needs, and runs aapt for
 * R.java (app and every AAR package) and the resources apk that Robolectric reads.
 */
public class Prepare {
    static Path base;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        Set<String> excluded = new HashSet<>();
        // EXCLUDES is split on whitespace and commas, so "ui/, Foo.java" gives two entries;
        // copySources treats one ending in "/" as a path prefix and any other as an exact relative
        // path.
        for (String s : (args.length > 1 ? args[1] : "").split("[\\s,]+")) if (!s.isBlank()) excluded.add(s.trim());
        copySources(excluded);
        Path aars = base.resolve("target/aars"), classes = base.resolve("target/classes"), resRoot = base.resolve("target/aar-res");
        Files.createDirectories(classes);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        List<Path> aarFiles;
        // Sorting fixes the order: unjar overwrites existing files, so when two AARs hold the same
        // class, the copy from the one later in sorted order is the one kept.
        try (Stream<Path> s = Files.list(aars)) { aarFiles = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aarFiles) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry m = zip.getEntry("AndroidManifest.xml");
                if (m != null) {
                    Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(m).readAllBytes()));
                    // Only the first package attribute in the manifest text is taken, and each
                    // package is added once even if several AARs declare it.
                    if (pm.find() && !packages.contains(pm.group(1))) packages.add(pm.group(1));
                }
                // The marker skips both the class unpacking and the res copy for this AAR on later
                // runs; only the package scan and the res directory check above and below run
                // every time.
                Path done = resRoot.resolve(name + ".done");
                if (!Files.exists(done)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(zip.getInputStream(e), classes);
                        } else if (n.startsWith("res/") && !e.isDirectory()) {
                            String dir = n.split("/")[1];
                            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir);
                            // find() matches the first "-v<digits>" anywhere in the folder name,
                            // so both "values-v31" and "values-night-v30" are dropped, while
                            // "values-v21" is kept.
                            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                            // substring(4) strips the leading "res/", so "res/layout/a.xml" lands
                            // at aar-res/<name>/layout/a.xml.
                            Path out = res.resolve(n.substring(4));
                            Files.createDirectories(out.getParent());
                            byte[] data = zip.getInputStream(e).readAllBytes();
                            if (n.endsWith(".xml")) data = fixXml(new String(data, "UTF-8")).getBytes("UTF-8");
                            Files.write(out, data);
                        }
                    }
                    // An AAR with no res entries never creates resRoot, and the marker cannot be
                    // written into a folder that does not exist.
                    Files.createDirectories(resRoot);
                    Files.write(done, new byte[0]);
                }
            }
            // On a rerun the directory left by an earlier run is still passed to aapt even though
            // nothing was copied this time.
            if (Files.isDirectory(res)) resDirs.add(res.toString());
        }
        runAapt(packages, resDirs);
    }

    static void copySources(Set<String> excluded) throws IOException {
        Path src = base.resolve("src/main/java"), out = base.resolve("target/src");
        // Reverse order deletes children before their parents, since File.delete does not remove a
        // directory that is not empty; this also removes files left from a change in EXCLUDES.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Normalising to "/" lets the exclude entries match on a platform whose separator
                // is a backslash.
                String rel = src.relativize(p).toString().replace(File.separatorChar, '/');
                if (excluded.stream().anyMatch(x -> x.endsWith("/") ? rel.startsWith(x) : rel.equals(x))) continue;
                Path t = out.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
            }
        }
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Signature files describe only the jar they came from, so they are dropped rather
                // than laid over the merged classes folder.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                Path out = classes.resolve(n);
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry, up to where the
                // next getNextEntry starts.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The rewrites that aapt v1 against API 29 needs (shared/BUILD-RECIPE.md). */
    static String fixXml(String s) {
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
        s = s.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
        s = s.replaceAll("<item name=\"android:lStar\"[^<]*</item>", "");
        s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        // Every "@id/" reference becomes "@+id/", so an id that is only referenced, never
        // declared, is still created.
        s = s.replaceAll("\"@id/", "\"@+id/");
        return s;
    }

    static void runAapt(List<String> packages, List<String> resDirs) throws Exception {
        Path r = base.resolve("target/generated-sources/r");
        Files.createDirectories(r);
        // -m puts R.java under package folders inside -J, and --auto-add-overlay lets the AAR res
        // folders add resources that src/main/res does not have.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", r.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // These two are removed so no R class is requested for them through --extra-packages; the
        // app's own R already comes from the -M manifest.
        packages.remove("com.seltevo.youni");
        packages.remove("github.leavesczy.matisse");
        // aapt takes the extra packages as one colon-joined list, and the flag is left out when
        // the list is empty.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
                "-F", base.resolve("target/resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's messages in the build log, and a non-zero exit throws, which
        // fails the plugin step.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }
}
