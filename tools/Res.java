/*
 * Turns the project's AAR dependencies into inputs that a plain aapt v1 and Robolectric can use,
 * all in one pass driven by main. Two static fields link the steps. frameworkPublic is filled
 * first from aapt's dump of the framework APK and decides which android: names survive the
 * rewriting. droppedStyleableAttrs is filled while styleables are rewritten and is read afterwards
 * by restoreDroppedAttrs on the R.java files aapt writes. So the order matters: framework names
 * before any rewriting, every AAR fixed before aapt runs, and the R.java patch only after aapt
 * succeeds.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: unpacks the AAR dependencies (their classes into
 * target/classes, their res/ folders into target/aar), makes those res/ folders readable by
 * Debian's aapt v1, pins the ids of the app's own R.java with a generated public.xml, links
 * everything with aapt into target/resources.ap_, writes the library R classes and Robolectric's
 * test_config.properties. Usage: java tools/Res.java (from the project folder).
 */
public class Res {
  static final Path TARGET = Paths.get("target").toAbsolutePath();
  static final Path FRAMEWORK = Paths.get("/usr/share/android-framework-res/framework-res.apk");
  static final String APP_PACKAGE = "com.qr.code.scanner";
  /**
   * Framework id of android:lStar as a hex literal; restoreDroppedAttrs both compares it with
   * Long.decode and writes it verbatim into arrays.
   */
  static final String LSTAR = "0x01010647";
  /**
   * Qualifier folders ending in -vN with N above this are deleted, so aapt v1 never sees them.
   */
  static final int MAX_API = 29;
  /**
   * Set once at the start of main; replaceUnknown and fixStyleables read it, so they need main's
   * first step to have run.
   */
  static Set<String> frameworkPublic;
  /**
   * Maps a styleable name to the android: attrs removed from it; tree ordering keeps the output
   * stable between runs.
   */
  static final Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();

  public static void main(String[] args) throws Exception {
    frameworkPublic = frameworkPublicNames();
    Path classes = Files.createDirectories(TARGET.resolve("classes"));
    List<Path> resDirs = new ArrayList<>();
    List<String> packages = new ArrayList<>();
    Set<String> ids = new TreeSet<>();
    List<Path> aars;
    // Sorted so AARs unpack in a fixed order; with REPLACE_EXISTING in unzip, a class in a later
    // AAR overwrites one of the same path from an earlier AAR.
    try (Stream<Path> s = Files.list(TARGET.resolve("aars"))) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = TARGET.resolve("aar").resolve(name);
      // fixResources edits files in place, so each run starts again from a fresh unpack.
      deleteTree(dir);
      unzip(aar, dir);
      for (Path jar : jars(dir)) unzip(jar, classes);
      Path res = dir.resolve("res");
      // An AAR with no resource files adds neither an -S folder nor a package to --extra-packages.
      if (Files.isDirectory(res) && hasFiles(res)) {
        fixResources(res, ids);
        resDirs.add(res);
        packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
      }
    }
    Path idsDir = TARGET.resolve("aar/_ids/values");
    Files.createDirectories(idsDir);
    StringBuilder idsXml = new StringBuilder("<resources>\n");
    // Every id referenced in a library layout or other non-values file becomes a declared id, e.g.
    // @+id/toolbar gives an item named toolbar.
    for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsDir.resolve("ids.xml"), idsXml.append("</resources>\n"));

    Path appRes = Paths.get("src/main/res").toAbsolutePath();
    Path publicRes = TARGET.resolve("public-res");
    writePublicXml(Paths.get("src/main/java/com/qr/code/scanner/R.java"), appRes,
        publicRes.resolve("values/public.xml"));

    Path rDir = TARGET.resolve("generated-sources/r");
    deleteTree(rDir);
    Files.createDirectories(rDir);
    // -m with -J writes R sources, -F writes the linked resource package, and --auto-add-overlay
    // lets library folders add names the app does not define.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
        "--no-crunch", "--non-constant-id", "-m", "-M", "src/main/AndroidManifest.xml", "-I",
        FRAMEWORK.toString(), "-S", publicRes.toString(), "-S", appRes.toString()));
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    // The ids overlay is passed by its res root, aar/_ids, which holds values/ids.xml;
    // --extra-packages makes aapt write an R class for each library package too.
    cmd.addAll(List.of("-S", idsDir.getParent().toString(), "--extra-packages",
        String.join(":", packages), "-J", rDir.toString(), "-F",
        TARGET.resolve("resources.ap_").toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // inheritIO shows aapt's own messages; a non-zero exit stops the build before any R.java is
    // patched.
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

    // The first commit's R.java is the app's R; aapt's copy of it is not compiled.
    Files.deleteIfExists(rDir.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
    try (Stream<Path> s = Files.walk(rDir)) {
      for (Path r : s.filter(f -> f.toString().endsWith("R.java")).collect(Collectors.toList())) {
        // Rewrites every generated R.java; restoreDroppedAttrs changes only files holding an array
        // it has a record for.
        Files.writeString(r, restoreDroppedAttrs(Files.readString(r)));
      }
    }

    Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    // The three keys point Robolectric at the manifest, the linked resource package and the
    // package of the app's R.
    Files.writeString(config,
        "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
            + "\nandroid_resource_apk=" + TARGET.resolve("resources.ap_")
            + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
  }

  /** Public names of the framework ("attr/alpha", "color/white", ...) that aapt can link to. */
  static Set<String> frameworkPublicNames() throws Exception {
    Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK.toString())
        .redirectErrorStream(true).start();
    Set<String> names = new HashSet<>();
    // Only spec lines with exactly this flags value count; group 1 has the type/name form, e.g.
    // attr/alpha, that callers look up.
    Pattern spec = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+): flags=0x40000000");
    try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
      for (String line; (line = in.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) names.add(m.group(1));
      }
    }
    p.waitFor();
    return names;
  }

  /** Rewrites a library's res/ folder into what aapt v1 (Android 10) accepts. */
  static void fixResources(Path res, Set<String> ids) throws IOException {
    List<Path> dirs;
    try (Stream<Path> s = Files.list(res)) {
      dirs = s.collect(Collectors.toList());
    }
    for (Path dir : dirs) {
      Matcher v = Pattern.compile("-v(\\d+)$").matcher(dir.getFileName().toString());
      // values-v31 is deleted (31 > 29), values-v21 is kept, and a folder with no -vN suffix never
      // matches.
      if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) deleteTree(dir);
    }
    Map<String, String> macros = new HashMap<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // Macros are collected from all files first because one file may define a macro that another
    // uses; replaceAll then deletes the definitions.
    Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    for (Path f : files) {
      String xml = Files.readString(f);
      Matcher m = macro.matcher(xml);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      if (!macros.isEmpty()) Files.writeString(f, m.replaceAll(""));
    }
    Pattern idRef = Pattern.compile("@\\+?id/(\\w+)");
    for (Path f : files) {
      String xml = Files.readString(f);
      for (Map.Entry<String, String> e : macros.entrySet()) {
        // A use is replaced only when followed by a quote or '<', so a macro named foo does not
        // rewrite @macro/foobar.
        xml = xml.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
            .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
      }
      // <id name="x"/> becomes an id item, and a dimen ending in %, such as 50%, becomes a
      // fraction item.
      xml = xml.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
          .replaceAll("<dimen name=\"(\\w+)\">([^<]*%)</dimen>",
              "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
      xml = dropUnknownAndroidAttrs(xml);
      // Values files get the styleable rewrite; all other files only feed the id set. The pattern
      // matches both @id/x and @+id/x.
      if (f.getParent().getFileName().toString().startsWith("values")) {
        xml = fixStyleables(xml);
      } else {
        Matcher m = idRef.matcher(xml);
        while (m.find()) ids.add(m.group(1));
      }
      Files.writeString(f, xml);
    }
  }

  /** Drops styles' items, XML attributes and references naming android: things newer than 29. */
  static String dropUnknownAndroidAttrs(String xml) {
    // First removes a whole style item (with its leading whitespace) naming an unknown android:
    // attr, then any android:x="..." attribute on an element. xmlns:android is not matched, since
    // "xmlns:" comes before android: rather than whitespace.
    xml = replaceUnknown(xml,
        Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>"), "attr/");
    xml = replaceUnknown(xml, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), "attr/");
    return xml;
  }

  static String replaceUnknown(String xml, Pattern p, String type) {
    Matcher m = p.matcher(xml);
    StringBuilder out = new StringBuilder();
    while (m.find()) {
      boolean known = frameworkPublic.contains(type + m.group(1));
      // Known matches are put back unchanged; quoteReplacement keeps any $ or \ in the text from
      // being read as group references.
      m.appendReplacement(out, known ? Matcher.quoteReplacement(m.group()) : "");
    }
    return m.appendTail(out).toString();
  }

  /**
   * In declare-styleable, android: attrs lose their format (aapt v1 takes it as a redefinition),
   * duplicates go, and unknown ones are dropped and remembered for the generated R classes.
   */
  static String fixStyleables(String xml) {
    // (?s) lets a styleable span lines, and the lazy body stops at its own closing tag.
    Matcher s = Pattern.compile("(?s)<declare-styleable name=\"(\\w+)\">(.*?)</declare-styleable>")
        .matcher(xml);
    StringBuilder out = new StringBuilder();
    while (s.find()) {
      String name = s.group(1);
      Set<String> seen = new HashSet<>();
      // Only attrs named android:x are matched, either self-closing or with a body of formats or
      // enums. Other attrs lie between matches and are copied unchanged by appendReplacement.
      Matcher a = Pattern.compile("(?s)<attr [^>]*?name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)")
          .matcher(s.group(2));
      StringBuilder body = new StringBuilder();
      while (a.find()) {
        String attr = a.group(1);
        String keep = "<attr name=\"android:" + attr + "\"/>";
        if (!frameworkPublic.contains("attr/" + attr)) {
          droppedStyleableAttrs.computeIfAbsent(name, k -> new TreeSet<>()).add(attr);
          keep = "";
        } else if (!seen.add(attr)) {
          keep = "";
        }
        a.appendReplacement(body, Matcher.quoteReplacement(keep));
      }
      a.appendTail(body);
      s.appendReplacement(out, Matcher.quoteReplacement(
          "<declare-styleable name=\"" + name + "\">" + body + "</declare-styleable>"));
    }
    return s.appendTail(out).toString();
  }

  /**
   * Library code reads fields such as ColorStateListItem_android_lStar: the attrs dropped for aapt
   * go back into the generated styleable arrays (only lStar's framework id is known here).
   */
  static String restoreDroppedAttrs(String java) {
    for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) {
      // Only lStar has a known framework id, so styleables that lost only other attrs are left
      // without them.
      if (!e.getValue().contains("lStar")) continue;
      String name = e.getKey();
      // The optional final matches arrays written under --non-constant-id as well as constant
      // ones.
      Matcher arr = Pattern.compile("(public static (?:final )?int\\[\\] " + name
          + "\\s*=\\s*\\{)([^}]*)(\\}\\s*;)").matcher(java);
      // Skips R files that lack this array, and arrays that already have the lStar index field.
      if (!arr.find() || java.contains(" " + name + "_android_lStar")) continue;
      List<String> values = Arrays.stream(arr.group(2).split(","))
          .map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
      int pos = 0;
      while (pos < values.size() && Long.decode(values.get(pos)) < Long.decode(LSTAR)) pos++;
      values.add(pos, LSTAR);
      StringBuilder out = new StringBuilder(java.substring(0, arr.start()));
      out.append(arr.group(1)).append(' ').append(String.join(", ", values)).append(' ')
          .append(arr.group(3));
      String rest = java.substring(arr.end());
      // Index fields of this styleable at or after pos move up one: with pos 1, index 0 stays and
      // index 1 becomes 2.
      Matcher idx = Pattern.compile("(public static (?:final )?int " + name + "_\\w+\\s*=\\s*)(\\d+)")
          .matcher(rest);
      StringBuilder shifted = new StringBuilder();
      final int at = pos;
      while (idx.find()) {
        int i = Integer.parseInt(idx.group(2));
        idx.appendReplacement(shifted, Matcher.quoteReplacement(idx.group(1) + (i >= at ? i + 1 : i)));
      }
      idx.appendTail(shifted);
      // The new index field is written directly after the array, ahead of the shifted fields.
      java = out + "\n    public static int " + name + "_android_lStar = " + pos + ";" + shifted;
    }
    return java;
  }

  /** Pins the ids of R.java for every name that src/main/res defines (ids: all of them). */
  static void writePublicXml(Path rJava, Path appRes, Path out) throws IOException {
    Set<String> defined = new HashSet<>();
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        // The qualifier is cut off and the extension dropped, so drawable-v24/ic_flash.xml gives
        // drawable/ic_flash.
        String dir = f.getParent().getFileName().toString().split("-")[0];
        String file = f.getFileName().toString();
        if (dir.equals("values")) {
          Matcher m = Pattern.compile("<(string|color|style|array|string-array|integer-array|dimen)"
              + " name=\"([\\w.]+)\"").matcher(Files.readString(f));
          while (m.find()) {
            // string-array and integer-array share R's array class, and dots become underscores to
            // match R's field names.
            String type = m.group(1).endsWith("array") ? "array" : m.group(1);
            defined.add(type + "/" + m.group(2).replace('.', '_'));
          }
        } else {
          defined.add(dir + "/" + file.substring(0, file.indexOf('.')));
        }
      }
    }
    StringBuilder xml = new StringBuilder("<resources>\n");
    String type = null;
    Pattern cls = Pattern.compile("public static final class (\\w+)");
    // Only non-final hex fields match, so styleable arrays and their decimal index fields are
    // never pinned.
    Pattern field = Pattern.compile("public static int (\\w+) = (0x\\w+);");
    for (String line : Files.readAllLines(rJava)) {
      Matcher c = cls.matcher(line);
      if (c.find()) type = c.group(1);
      Matcher f = field.matcher(line);
      if (!f.find()) continue;
      String name = f.group(1);
      // Ids are always declared and pinned; other types are pinned only if src/main/res defines
      // them, leaving library names to aapt.
      if (type.equals("id")) {
        xml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
      } else if (!defined.contains(type + "/" + name)) {
        continue;
      }
      if (type.equals("style")) name = findStyleName(appRes, name);
      xml.append("  <public type=\"").append(type).append("\" name=\"").append(name)
          .append("\" id=\"").append(f.group(2)).append("\"/>\n");
    }
    Files.createDirectories(out.getParent());
    Files.writeString(out, xml.append("</resources>\n"));
  }

  /** R.java writes Theme.QrScanner as Theme_QrScanner; public.xml needs the dotted name. */
  static String findStyleName(Path appRes, String javaName) throws IOException {
    try (Stream<Path> s = Files.walk(appRes)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        Matcher m = Pattern.compile("<style name=\"([\\w.]+)\"").matcher(Files.readString(f));
        while (m.find()) if (m.group(1).replace('.', '_').equals(javaName)) return m.group(1);
      }
    }
    // Used unchanged when no style name maps to it.
    return javaName;
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static List<Path> jars(Path dir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    Path libs = dir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (Stream<Path> s = Files.list(libs)) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    return jars;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void unzip(Path zip, Path to) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        // An entry whose normalized path leaves the target folder, such as ../x, is skipped.
        Path out = to.resolve(e.getName()).normalize();
        if (!out.startsWith(to)) continue;
        if (e.isDirectory()) {
          Files.createDirectories(out);
        } else {
          Files.createDirectories(out.getParent());
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse path order deletes children before their folders, because Files.delete fails on a
      // folder that is not empty.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
        Files.delete(p);
      }
    }
  }
}
