// Source roots of the build; gmavenplus runs it first in generate-sources.
// 1. kotlin-maven-plugin always compiles a whole source root, so the build compiles a copy of
//    src/main/java (target/java-main) without the files that build-exclusions.txt names: one path
//    a line, relative to src/main/java, then "#" and the reason; a path ending in "/" is a folder.
// 2. Each folder under stubs/ (stand-ins for libraries that no registry serves) is a source root
//    of the app; stubs/backend, stubs/braintree and stubs/stripe (the server stand-ins), stubs/keystore and
//    stubs/geocoder are test source roots.
import java.nio.file.Files
import java.nio.file.StandardCopyOption

def base = project.basedir
// No compiler step here cleans its output, and a class file left from an excluded or renamed source
// would let its users compile: every build starts from empty class folders.
new File(project.build.outputDirectory).deleteDir()
new File(project.build.testOutputDirectory).deleteDir()
def src = new File(base, "src/main/java")
def out = new File(project.build.directory, "java-main")
def files = [] as Set, dirs = []
new File(base, "build-exclusions.txt").eachLine { l ->
    def path = l.replaceAll(/#.*/, "").trim()
    if (!path) return
    if (path.endsWith("/")) dirs << path else files << path
    if (!new File(src, path).exists()) log.warn("build-exclusions.txt names a missing path: " + path)
}
def wanted = [] as Set
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel in files || dirs.any { rel.startsWith(it) }) return
    wanted << rel
    def copy = new File(out, rel)
    if (copy.exists() && copy.lastModified() == f.lastModified() && copy.length() == f.length()) return
    copy.parentFile.mkdirs()
    Files.copy(f.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
}
if (out.isDirectory()) out.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = out.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (!(rel in wanted)) f.delete()
}
log.info("sources: ${wanted.size()} files of src/main/java in the build")
project.compileSourceRoots.remove(src.path)
project.addCompileSourceRoot(out.path)
new File(base, "stubs").listFiles()?.findAll { it.isDirectory() }?.each { d ->
    if (d.name in ["backend", "braintree", "stripe", "keystore", "geocoder"]) project.addTestCompileSourceRoot(d.path) else project.addCompileSourceRoot(d.path)
}
