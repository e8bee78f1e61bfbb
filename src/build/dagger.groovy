// Generates Dagger code for the components named in dagger.components only (e.g. the one whose
// DaggerX class is not committed), without regenerating the committed X_Factory / module factories.
// javac -proc:only over just those roots: the component's kapt stub (Kotlin) or source (Java);
// every other type is read lazily from -sourcepath (kapt stubs + source roots), so Dagger treats it
// as "upstream" and reuses the committed factories (it only writes factories that are missing).
// Output: target/generated-sources/dagger, added as a compile source root before kotlin compile.
import javax.tools.ToolProvider
import java.nio.charset.StandardCharsets
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.resolution.DependencyRequest

def p = new Properties(); p.putAll(project.properties); p.putAll(session.userProperties)
def components = (p.getProperty("dagger.components") ?: "").split(/[,\s]+/).findAll { it }
if (!components) return
// modules some of whose factories the first commit lacks: Dagger writes all of theirs, the committed ones win
components += (p.getProperty("dagger.modules") ?: "").split(/[,\s]+/).findAll { it }
def target = new File(project.build.directory)
def stubs = new File(target, "kaptStubs/compile")
def gen = new File(target, "generated-sources/dagger")
def roots = components.collect { fq ->
    def rel = fq.replace('.', '/') + ".java"
    def f = ([stubs] + project.compileSourceRoots.collect { new File(it) }).collect { new File(it, rel) }.find { it.isFile() }
    if (!f) log.warn("dagger: no stub or source for " + fq + " (not in the build yet): skipped")
    f
}.findAll { it }
if (!roots) return
def srcRoots = project.compileSourceRoots.collect { new File(it) }.findAll { it.isDirectory() && it != gen }
// runs every build (a few seconds): javac parses only the types the component reaches
gen.deleteDir(); gen.mkdirs()
def rs = session.container.lookup(org.eclipse.aether.RepositorySystem)
def req = new CollectRequest(new Dependency(new DefaultArtifact("com.google.dagger:dagger-compiler:" + p.getProperty("dagger.version")), "runtime"),
                             project.remoteProjectRepositories)
def procPath = rs.resolveDependencies(session.repositorySession, new DependencyRequest(req, null)).artifactResults.collect { it.artifact.file.path }
def cp = project.compileClasspathElements.findAll { it != project.build.outputDirectory }
def opts = ["-proc:only", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
            "-classpath", cp.join(File.pathSeparator),
            "-sourcepath", ([stubs] + srcRoots)*.path.join(File.pathSeparator),
            "-processorpath", procPath.join(File.pathSeparator),
            "-processor", "dagger.internal.codegen.ComponentProcessor",
            "-s", gen.path, "-d", new File(target, "dagger-classes").with { it.mkdirs(); it.path }]
def javac = ToolProvider.systemJavaCompiler
def fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)
def out = new StringWriter()
def ok = javac.getTask(out, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(roots)).call()
if (!ok) { log.error(out.toString()); throw new IllegalStateException("dagger generation failed") }
if (out.toString().trim()) log.info(out.toString().trim())
gen.eachFileRecurse { f -> if (f.isFile() && srcRoots.any { new File(it, gen.toPath().relativize(f.toPath()).toString()).isFile() }) f.delete() }
log.info("dagger: generated " + gen.listFiles().size() + " entries for " + components)
project.addCompileSourceRoot(gen.path)
