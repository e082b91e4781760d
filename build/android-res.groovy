/*
 * Android resources for a Maven build, with Debian's aapt (v1). Runs in gmavenplus at generate-sources,
 * after Maven resolved the dependencies (test scope), and before kotlinc/javac.
 *
 *  1. every resolved AAR: unpack classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml to
 *     target/aar/<g>/<a>/<v>/; re-point the artifact at classes.jar with a class-path handler
 *     (so compile and test class paths contain it; covers test-scope AARs such as androidx.test:monitor);
 *  2. rewrite the AAR res/ written for aapt2 into aapt v1 syntax (no resource is dropped):
 *       <id name=x/>                 -> <item type="id" name=x/>
 *       <macro name=m>V</macro>      -> removed, every @macro/m replaced by V
 *       <attr name="android:x" format=..> in a declare-styleable -> <attr name="android:x"> (aapt v1 takes
 *                                        a format there as a redefinition of the framework attr)
 *       <dimen name=x>30%</dimen>    -> <item name=x type="dimen" format="fraction">30%</item>
 *       "@id/x" in layouts etc.      -> "@+id/x" (aapt v1 rejects forward references within a file)
 *       <aapt:attr name="android:drawable"><vector/></aapt:attr> (inline resources) -> own file
 *                                        res/drawable/<file>__inlineN.xml + android:drawable="@drawable/<file>__inlineN"
 *  3. aapt package: app res first, then AAR res in resolution order, --auto-add-overlay,
 *     -I <framework-res.apk, API 29>, --extra-packages <every AAR package + android.extraRPackages>,
 *     -J target/generated-sources/r (added as a compile source root), -F target/resources.ap_
 */
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

final String SANITIZER_VERSION = '5'
final String AAPT_NS = 'http://schemas.android.com/aapt'
// -Dname=value on the command line wins over the pom's <properties>
def p = new Properties(); p.putAll(project.properties); p.putAll(session.userProperties)
File buildDir = new File(project.build.directory)
File aarRoot = new File(p['aar.unpack.dir'])

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def dbf = DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def writeXml = { doc, File f ->
  def t = TransformerFactory.newInstance().newTransformer()
  t.setOutputProperty(OutputKeys.ENCODING, 'UTF-8')
  f.withOutputStream { os -> t.transform(new DOMSource(doc), new StreamResult(os)) }
}
def elements = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element } }

/* aapt2 syntax -> aapt v1 syntax, in place, on one unpacked AAR res/ folder */
def sanitize = { File res ->
  def macros = [:]
  def valueFiles = []
  res.eachDir { d -> if (d.name ==~ /values(-.*)?/) d.eachFileMatch(~/.*\.xml/) { valueFiles << it } }
  valueFiles.each { f ->
    String t = f.getText('UTF-8'); String o = t
    t = t.replaceAll(/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/) { all, n, v -> macros[n] = v.trim(); '' }
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    // aapt2 lets a <dimen> hold a fraction ("30%"); aapt v1 needs it typed as such
    t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
    t = t.replaceAll(/<attr\s+([^>]*?)\bname="(android:[^"]+)"([^>]*?)(\/?)>/) { all, pre, n, post, close ->
      "<attr name=\"${n}\"${close}>" }
    if (t != o) f.setText(t, 'UTF-8')
  }
  if (macros) {
    // macros may name other macros
    boolean changed = true
    while (changed) {
      changed = false
      macros.each { k, v -> def nv = v.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] } ; if (nv != v) { macros[k] = nv; changed = true } }
    }
    res.eachFileRecurse { f ->
      if (!f.name.endsWith('.xml')) return
      String t = f.getText('UTF-8')
      if (!t.contains('@macro/')) return
      f.setText(t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n ->
        if (!macros.containsKey(n)) throw new IllegalStateException("unknown macro ${n} in ${f}")
        macros[n] }, 'UTF-8')
    }
  }
  // forward references to ids declared later in the same file: aapt2 accepts "@id/x", aapt v1 needs "@+id/x"
  res.eachDir { d ->
    if (d.name.startsWith('values')) return
    d.eachFileMatch(~/.*\.xml/) { f ->
      String t = f.getText('UTF-8')
      if (t.contains('"@id/')) f.setText(t.replace('"@id/', '"@+id/'), 'UTF-8')
    }
  }
  // inline resources <aapt:attr>
  res.eachDir { d ->
    if (d.name.startsWith('values')) return
    String type = d.name.split('-')[0]
    d.eachFileMatch(~/.*\.xml/) { f ->
      if (!f.getText('UTF-8').contains(AAPT_NS)) return
      def doc = dbf.newDocumentBuilder().parse(f)
      def root = doc.documentElement
      def nsDecls = (0..<root.attributes.length).collect { root.attributes.item(it) }.findAll { it.name.startsWith('xmlns:') && it.value != AAPT_NS }
      String base = f.name - '.xml'
      int counter = 0
      Closure extract
      extract = { org.w3c.dom.Element el ->
        elements(el).each { extract(it) }
        if (el.namespaceURI == AAPT_NS && el.localName == 'attr') {
          def inner = elements(el)[0]
          String attrName = el.getAttribute('name')
          String newName = "${base}__inline${counter++}"
          def nd = dbf.newDocumentBuilder().newDocument()
          def imported = nd.importNode(inner, true)
          nd.appendChild(imported)
          nsDecls.each { imported.setAttributeNS('http://www.w3.org/2000/xmlns/', it.name, it.value) }
          writeXml(nd, new File(d, newName + '.xml'))
          def parent = el.parentNode
          String prefix = attrName.contains(':') ? attrName.split(':')[0] : null
          parent.setAttributeNS(prefix ? el.lookupNamespaceURI(prefix) : null, attrName, "@${type}/${newName}")
          parent.removeChild(el)
        }
      }
      extract(root)
      writeXml(doc, f)
    }
  }
}

/* 1. AARs */
def aarResDirs = []      // in resolution order
def aarAssetDirs = []
def extraPackages = new LinkedHashSet()
def extraArtifacts = []
int count = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}/${a.version}")
  def stamp = new File(dir, '.unpacked')
  if (!stamp.exists() || stamp.text != SANITIZER_VERSION || stamp.lastModified() < a.file.lastModified()) {
    dir.deleteDir()
    dir.mkdirs()
    new ZipFile(a.file).withCloseable { zip ->
      zip.entries().findAll { !it.directory }.each { e ->
        String n = e.name
        if (n == 'classes.jar' || n == 'AndroidManifest.xml' || (n.startsWith('libs/') && n.endsWith('.jar'))
            || n.startsWith('res/') || n.startsWith('assets/')) {
          def out = new File(dir, n)
          out.parentFile.mkdirs()
          out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
      }
    }
    def cj = new File(dir, 'classes.jar')
    if (!cj.exists()) new ZipOutputStream(new FileOutputStream(cj)).close()   // AAR without classes
    if (new File(dir, 'res').isDirectory()) sanitize(new File(dir, 'res'))
    stamp.text = SANITIZER_VERSION
  }
  a.file = new File(dir, 'classes.jar')
  a.artifactHandler = jarHandler
  count++
  def libs = new File(dir, 'libs')
  if (libs.isDirectory()) {
    libs.listFiles().findAll { it.name.endsWith('.jar') }.sort().each { j ->
      def la = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name.replace('.jar', ''), a.version, a.scope, 'jar', null, jarHandler)
      la.file = j
      extraArtifacts << la
    }
  }
  if (a.scope in ['compile', 'runtime']) {       // test-scope AARs (androidx.test:monitor): classes only
    def man = new File(dir, 'AndroidManifest.xml')
    if (man.exists()) {
      def m = (man.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)
      if (m.find()) extraPackages << m.group(1)
    }
    if (new File(dir, 'res').isDirectory()) aarResDirs << new File(dir, 'res')
    if (new File(dir, 'assets').isDirectory()) aarAssetDirs << new File(dir, 'assets')
  }
}
project.artifacts.addAll(extraArtifacts)
if (count == 0) throw new IllegalStateException('no AAR artifacts found: was dependency resolution done before this step?')
log.info("AAR classes on class path: ${count} AARs, ${extraArtifacts.size()} embedded libs/*.jar; ${aarResDirs.size()} AARs with res/")

/* 2. framework resource table for aapt -I: Debian's framework-res.apk (API 29), package android-framework-res */
File fw = new File(p['android.framework.apk'] ?: '/usr/share/android-framework-res/framework-res.apk')
if (!fw.isFile()) throw new IllegalStateException("framework resource table ${fw} not found: install the Debian package " +
    "android-framework-res or pass -Dandroid.framework.apk=<framework-res.apk>")

/* 3. aapt package */
File appManifest = new File(p['android.manifest'])
File appRes = new File(p['android.res'])
if (appRes.isDirectory() && (p['android.sanitizeAppRes'] ?: 'true') == 'true') {
  // same aapt2 -> aapt v1 rewrites on a copy of the app's res (e.g. res taken from an aapt2-built APK)
  File copy = new File(buildDir, 'android/app-res')
  copy.deleteDir()
  appRes.eachFileRecurse { f -> if (f.isFile()) { def o = new File(copy, appRes.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); o.bytes = f.bytes } }
  sanitize(copy)
  appRes = copy
}
File appAssets = new File(p['android.assets'])
File genDir = new File(p['android.gen.dir'])
File apOut = new File(p['android.resource.apk'])
String appPackage = p['android.package']
genDir.deleteDir(); genDir.mkdirs()
def assetDirs = ([appAssets] + aarAssetDirs).findAll { it.isDirectory() }
File mergedAssets = null
if (assetDirs) {
  mergedAssets = new File(buildDir, 'android/assets')
  mergedAssets.deleteDir()
  assetDirs.each { d -> d.eachFileRecurse { f ->
    if (f.isFile()) { def out = new File(mergedAssets, d.toPath().relativize(f.toPath()).toString()); if (!out.exists()) { out.parentFile.mkdirs(); out.bytes = f.bytes } } } }
}
(p['android.extraRPackages'] ?: '').split(/[,:\s]+/).findAll { it }.each { extraPackages << it }
extraPackages.remove(appPackage)
def cmd = [p['aapt.executable'] ?: 'aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', appManifest.path, '-I', fw.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
aarResDirs.each { cmd += ['-S', it.path] }
if (mergedAssets) cmd += ['-A', mergedAssets.path]
if (extraPackages) cmd += ['--extra-packages', extraPackages.join(':')]
cmd += ['-J', genDir.path, '-F', apOut.path]
new File(buildDir, 'android').mkdirs()
new File(buildDir, 'android/aapt-command.txt').text = cmd.join(' \\\n  ') + '\n'
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.consumeProcessOutput(out, err)
int rc = proc.waitFor()
def lines = (out.toString() + err.toString()).readLines().findAll { it.trim() && !it.contains('ResourceType W') }
lines.each { rc == 0 ? log.debug(it) : log.error(it) }
if (rc != 0) throw new IllegalStateException("aapt failed (${rc}); command in target/android/aapt-command.txt")
log.info("aapt: ${aarResDirs.size() + 1} res folders, R for ${appPackage} + ${extraPackages.size()} extra packages -> ${apOut}")

/* 4. sources: src/main/java and stubs/ less the files in app.excluded, copied to one root that kotlinc and javac compile */
File srcOut = new File(buildDir, 'generated-sources/app')
srcOut.deleteDir(); srcOut.mkdirs()
def excluded = (p['app.excluded'] ?: '').split(/\s+/).findAll { it }.collect { it.replace('\\', '/') } as Set
int copied = 0
// the stand-ins that run beside the app on the JVM (the servers, the microphone): test class path only
def testStubs = ['server', 'microphone']
p['app.sourceRoots'].split(',').collect { new File(it.trim()) }.findAll { it.isDirectory() }.each { root ->
  root.eachFileRecurse { f ->
    if (!f.isFile() || !(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    String rel = root.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (excluded.contains(rel) || (root.name == 'stubs' && testStubs.any { rel.startsWith(it + '/') })) return
    def o = new File(srcOut, rel); o.parentFile.mkdirs(); o.bytes = f.bytes; copied++
  }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcOut.path)
project.addCompileSourceRoot(genDir.path)
testStubs.collect { new File(project.basedir, "stubs/$it") }.findAll { it.isDirectory() }.each { project.addTestCompileSourceRoot(it.path) }
log.info("sources: ${copied} files compiled, ${excluded.size()} excluded")
