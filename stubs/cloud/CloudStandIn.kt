// A stand-in for the vendor's cloud, which can't be had here: a small HTTPS server on localhost that does the work of
// the endpoints the app calls (com.priririx.sdk.services, app.metadata.MetadataUpdater, the firmware download), with
// accounts, tokens, owned devices, analytics events and firmware kept in memory. Every answer carries the
// x-audiogum-request-id header that OriginCheckInterceptor requires. start() makes a certificate for localhost with
// keytool and makes this JVM trust it; the app reaches the server through ApiConfiguration.overrideApiHost, which
// the system property com.priririx.sdk.apiHost (= host) sets. E-mails are not sent: [mail] keeps the code of the last
// one for each address.
package cloud

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.file.Files
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class CloudStandIn(private val clientId: String, private val clientSecret: String) {

    class Account(val email: String, var password: String) {
        val userid = UUID.randomUUID().toString()
        var verified = false
        val profile = ConcurrentHashMap<String, Any>()
        val ownedDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val devices = ConcurrentHashMap<String, Any>()
    }

    private class Session(val email: String, val access: String, val refresh: String, @Volatile var expiresAt: Long)

    val accounts = ConcurrentHashMap<String, Account>()
    val mail = ConcurrentHashMap<String, String>()
    val eventBatches = CopyOnWriteArrayList<List<Map<*, *>>>()
    val ipCountries = ConcurrentHashMap<String, String>()
    var tokenLifetimeSeconds = 3600L

    private val sessions = CopyOnWriteArrayList<Session>()
    private val firmware = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private val releaseNotes = ConcurrentHashMap<String, Pair<String?, Map<String, String>>>()
    private val random = SecureRandom()
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var server: HttpsServer

    val host: String get() = "localhost:${server.address.port}"

    fun start(port: Int = 0): CloudStandIn {
        val dir = Files.createTempDirectory("cloud-stand-in").toFile()
        val password = UUID.randomUUID().toString()
        val keyFile = File(dir, "cloud.p12")
        val keytool = ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair",
            "-alias", "cloud", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "2", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keyFile.path,
            "-storepass", password).redirectErrorStream(true).start()
        val output = keytool.inputStream.bufferedReader().readText()
        check(keytool.waitFor() == 0) { "keytool failed: $output" }
        val keys = KeyStore.getInstance("PKCS12").apply { keyFile.inputStream().use { load(it, password.toCharArray()) } }
        val serverSsl = SSLContext.getInstance("TLS").apply {
            init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, password.toCharArray()) }.keyManagers, null, null)
        }

        // This JVM trusts the certificate: OkHttp reads the default trust store when a client is built,
        // HttpsURLConnection (metadata, firmware download) uses its default socket factory
        val trust = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("cloud", keys.getCertificate("cloud")) }
        val trustFile = File(dir, "trust.p12")
        trustFile.outputStream().use { trust.store(it, password.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", trustFile.path)
        System.setProperty("javax.net.ssl.trustStorePassword", password)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        HttpsURLConnection.setDefaultSSLSocketFactory(SSLContext.getInstance("TLS").apply {
            init(null, TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trust) }.trustManagers, null)
        }.socketFactory)

        server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.httpsConfigurator = HttpsConfigurator(serverSsl)
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/") { handle(it) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /**
     * Publishes [version] of [model]'s firmware: a zip of [files], listed in the metadata served at /metadata, with
     * its [title] and its release [notes] by language ("en", "de", ...), one child package each.
     */
    fun addFirmware(model: String, version: String, files: Map<String, ByteArray>, title: String? = null,
                    notes: Map<String, String> = emptyMap()) {
        releaseNotes[model] = title to notes
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            files.forEach { (name, bytes) -> out.putNextEntry(ZipEntry(name)); out.write(bytes); out.closeEntry() }
        }
        firmware[model] = version to zip.toByteArray()
    }

    /** Makes the user's access tokens expire; with [refreshToo] the session ends (refresh tokens refused too). */
    fun expireSessions(email: String, refreshToo: Boolean) {
        sessions.filter { it.email == email }.forEach { if (refreshToo) sessions.remove(it) else it.expiresAt = 0 }
    }

    private fun handle(x: HttpExchange) {
        val (status, body) = try {
            route(x)
        } catch (e: Exception) {
            500 to mapOf("error" to e.toString())
        }
        x.responseHeaders.add("x-audiogum-request-id", UUID.randomUUID().toString())
        val bytes = when (body) {
            null -> null
            is ByteArray -> body
            else -> json.toJson(body).toByteArray().also { x.responseHeaders.add("Content-Type", "application/json") }
        }
        if (bytes == null || x.requestMethod == "HEAD") {
            x.sendResponseHeaders(status, -1)
        } else {
            x.sendResponseHeaders(status, bytes.size.toLong())
            x.responseBody.write(bytes)
        }
        x.close()
    }

    private fun body(x: HttpExchange): Map<*, *> = json.fromJson(x.requestBody.readBytes().decodeToString()) as? Map<*, *> ?: emptyMap<Any, Any>()

    private fun query(x: HttpExchange): Map<String, String> = x.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun route(x: HttpExchange): Pair<Int, Any?> {
        val method = x.requestMethod
        val path = x.requestURI.path
        return when {
            path == "/metadata" -> metadata(x)
            path.startsWith("/firmware/") -> firmware[path.split('/')[2]]
                ?.takeIf { path == "/firmware/${path.split('/')[2]}/${it.first}.zip" }?.let { 200 to it.second } ?: (404 to null)
            path == "/v1/ipmap" -> 200 to mapOf("countrycode" to ipCountries[x.remoteAddress.address.hostAddress])
            path == "/v1/events" && method == "POST" -> events(body(x), query(x)["validateonly"] == "true")
            path == "/v1/tokens" || (path == "/v1/user" && method == "POST") || path == "/v1/user/verify" || path == "/v1/user/reset" ->
                if (x.requestHeaders.getFirst("Authorization") != "Basic " +
                    Base64.getEncoder().encodeToString("$clientId:$clientSecret".toByteArray())) 401 to null
                else clientCall(method, path, body(x))
            else -> signedIn(x)?.let { userCall(x, method, path, it) } ?: (401 to null)
        }
    }

    private fun metadata(x: HttpExchange): Pair<Int, Any?> {
        val packages = firmware.map { (model, release) ->
            val (title, notes) = releaseNotes[model] ?: (null to emptyMap())
            mapOf("identifier" to model, "metadata" to mapOf("model" to model, "latestFirmwareVersion" to release.first,
                "firmwareDownloadURL" to "https://${x.requestHeaders.getFirst("Host")}/firmware/$model/${release.first}.zip")
                + (title?.let { mapOf("latestFirmwareTitle" to it) } ?: emptyMap()),
                "packages" to notes.map { (language, text) -> mapOf("identifier" to language, "metadata" to mapOf("firmwareReleaseNotes" to text)) })
        }
        val bytes = json.toJson(mapOf("packages" to packages)).toByteArray()
        val checksum = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        return if (x.requestHeaders.getFirst("Metadata-Checksum") == checksum) 204 to null else 200 to bytes
    }

    private fun events(body: Map<*, *>, validateOnly: Boolean): Pair<Int, Any?> {
        val events = (body["events"] as? List<*>)?.filterIsInstance<Map<*, *>>() ?: return 400 to null
        if (events.any { it["type"] == null || it["sessionid"] == null }) return 400 to null
        if (!validateOnly) eventBatches.add(events)
        return 204 to null
    }

    private fun newSession(email: String): Map<String, Any> {
        val session = Session(email, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            System.currentTimeMillis() + tokenLifetimeSeconds * 1000)
        sessions.add(session)
        return mapOf("access_token" to session.access, "refresh_token" to session.refresh, "token_type" to "Bearer",
            "expires_in" to tokenLifetimeSeconds)
    }

    private fun sendCode(email: Any?): Pair<Int, Any?> {
        if (!accounts.containsKey(email)) return 404 to null
        mail[email as String] = "%06d".format(random.nextInt(1_000_000))
        return 204 to null
    }

    private fun clientCall(method: String, path: String, body: Map<*, *>): Pair<Int, Any?> = when {
        path == "/v1/tokens" -> when (body["grant_type"]) {
            "password" -> accounts[body["username"]]?.takeIf { it.password == body["password"] }
                ?.let { 200 to newSession(it.email) } ?: (404 to mapOf("error" to "invalid_grant"))
            "refresh_token" -> sessions.find { it.refresh == body["refresh_token"] }
                ?.let { sessions.remove(it); 200 to newSession(it.email) } ?: (401 to mapOf("error" to "invalid_grant"))
            else -> 400 to null
        }
        path == "/v1/user" -> {
            val email = body["email"] as? String
            val password = body["password"] as? String
            when {
                email == null || password == null -> 400 to null
                accounts.putIfAbsent(email, Account(email, password)) != null -> 409 to null
                else -> {
                    updateProfile(accounts.getValue(email), body)
                    sendCode(email)
                    200 to newSession(email)
                }
            }
        }
        path == "/v1/user/verify" && method == "POST" -> sendCode(body["email"])
        path == "/v1/user/verify" -> {
            val account = accounts[body["email"]]
            if (account != null && body["code"] != null && mail.remove(account.email, body["code"])) {
                account.verified = true
                204 to null
            } else 400 to null
        }
        else -> sendCode(body["email"])
    }

    private fun signedIn(x: HttpExchange): Account? {
        val token = x.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val session = sessions.find { it.access == token && it.expiresAt > System.currentTimeMillis() }
        return session?.let { accounts[it.email] }
    }

    private fun updateProfile(account: Account, body: Map<*, *>) {
        for (key in listOf("firstname", "lastname", "countrycode", "languagecode", "crmnewsletter")) {
            body[key]?.let { account.profile[key] = it }
        }
    }

    private fun userCall(x: HttpExchange, method: String, path: String, account: Account): Pair<Int, Any?> {
        val owned = path.removePrefix("/v1/user/devices/owner/").takeIf { it != path }
        val device = path.removePrefix("/v1/user/devices/").takeIf { it != path }
        return when {
            path == "/v1/user" && method == "GET" ->
                200 to account.profile + mapOf("email" to account.email, "userid" to account.userid, "verified" to account.verified)
            path == "/v1/user" && method == "PUT" -> {
                updateProfile(account, body(x))
                userCall(x, "GET", path, account)
            }
            path == "/v1/user" && method == "DELETE" -> {
                accounts.remove(account.email)
                sessions.removeIf { it.email == account.email }
                204 to null
            }
            path == "/v1/user/languagecode" ->
                (if (account.profile["languagecode"] == x.requestHeaders.getFirst("Accept-Language")) 204 else 409) to null
            owned != null && method == "HEAD" -> (if (owned in account.ownedDevices) 204 else 404) to null
            owned != null && method == "PUT" -> {
                if (query(x)["register"] == "false") account.ownedDevices.remove(owned) else account.ownedDevices.add(owned)
                204 to null
            }
            device != null && method == "PUT" -> {
                account.devices[device] = body(x)
                204 to null
            }
            else -> 404 to null
        }
    }
}

/**
 * Runs the stand-in on its own: `mvn -q test-compile exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=cloud.CloudStandInKt -Dcloud.port=8443 -Dcloud.apiKey=<key> -Dcloud.apiSecret=<secret>`.
 */
fun main() {
    val cloud = CloudStandIn(System.getProperty("cloud.apiKey", "client"), System.getProperty("cloud.apiSecret", "secret"))
        .start(System.getProperty("cloud.port", "8443").toInt())
    println("Cloud stand-in on https://${cloud.host} (trust store ${System.getProperty("javax.net.ssl.trustStore")})")
}
