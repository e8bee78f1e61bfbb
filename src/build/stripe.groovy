// The Stripe stand-in's certificate (stubs/stripe); gmavenplus runs it in generate-test-resources.
// Makes, once per build folder, a key pair and a self-signed certificate for api.stripe.com with the
// JDK's keytool: surefire's argLine names the file as the JVM's trust store, and the stand-in serves
// HTTPS with the same key.
def store = new File(project.build.directory, "stripe/api.stripe.com.p12")
if (!store.exists()) {
    store.parentFile.mkdirs()
    def cmd = [new File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "api.stripe.com",
               "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=api.stripe.com",
               "-ext", "SAN=dns:api.stripe.com", "-storetype", "PKCS12", "-keystore", store.path,
               "-storepass", "standin", "-keypass", "standin"]
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    def out = proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("keytool failed: " + out)
}
