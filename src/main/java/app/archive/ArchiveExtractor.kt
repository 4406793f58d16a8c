/*
 * Downloads a config archive into the app cache and turns its entries into stored VPN configs. A
 * caller saves a response body with downloadToCache, taking the name from
 * parseContentDispositionFileName, then passes that file and the password to extractConfigs. That
 * call opens the 7z archive through a password callback and reads each file entry into memory. It
 * keeps entries whose names parse as a server id and a known protocol, encrypts their text and
 * hands them to the locations repository in one batch.
 */
package app.archive

import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.model.VpnConfigEntity
import com.jalvonia.android.model.VpnConfigProtocol
import com.jalvonia.android.util.AppLogger
import com.jalvonia.android.util.CryptoHelper
import com.jalvonia.android.util.encryptContent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Headers
import okhttp3.ResponseBody
import net.sf.sevenzipjbinding.IInArchive
import net.sf.sevenzipjbinding.SevenZip
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream

/** Downloads the password-protected config archive and unpacks its entries into the database. */
object ArchiveExtractor {
    @Throws(IOException::class)
    fun decodeFileName(fileName: String): String = CryptoHelper.sanitizeFileName(fileName)

    /**
     * Takes the first filename parameter, quoted or not. For attachment; filename="configs.7z" the
     * group yields configs.7z. Returns null when the header is absent or has no match.
     */
    fun parseContentDispositionFileName(headers: Headers): String? {
        val contentDisposition = headers["Content-Disposition"]
        if (contentDisposition != null) {
            val match = Regex("filename=\"?([^\";]+)\"?").find(contentDisposition)
            if (match != null) {
                return match.groupValues[1]
            }
        }
        return null
    }

    @Throws(IOException::class)
    suspend fun downloadToCache(body: ResponseBody, name: String): File {
        val context = JalvoNiaApp.getContext()
        val cacheDir = context.cacheDir
        val file = File(cacheDir, name)
        // The trailing separator stops a sibling such as cache2 from passing the prefix test. A
        // name like ../x resolves outside the cache and is rejected before anything is written.
        val basePath = cacheDir.canonicalPath.trimEnd(File.separatorChar) + File.separator
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IOException("File name resolves outside the cache directory: $name")
        }
        // Copies the whole body to disk, overwriting any file of the same name; both streams close
        // even if the copy fails.
        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
        return file
    }

    suspend fun extractConfigs(file: File, password: String) {
        var raf: RandomAccessFile? = null
        var inArchive: IInArchive? = null
        try {
            val results = mutableListOf<ExtractedConfig>()
            raf = RandomAccessFile(file, "r")
            inArchive = SevenZip.openInArchive(null, RandomAccessFileInStream(raf), PasswordArchiveCallback(password))

            AppLogger.d("ArchiveHelper", "Archive opened. Items: ${inArchive.numberOfItems}")

            val simpleInterface = inArchive.simpleInterface
            for (item in simpleInterface.archiveItems) {
                if (!item.isFolder) {
                    val fileName = File(item.path).name
                    // An entry may arrive in several chunks; it is decoded once all of them are in.
                    val bytes = ByteArrayOutputStream()
                    // Returning the full chunk length reports every byte as consumed.
                    item.extractSlow({ data ->
                        bytes.write(data)
                        data.size
                    }, password)
                    val content = bytes.toString(Charsets.UTF_8.name())
                    // Entry names are "<serverId>_<PROTOCOL>"
                    val serverId = fileName.substringBefore("_").toIntOrNull()
                    // With "12_TCP" the id is 12 and the protocol TCP. With no underscore the
                    // whole name becomes the protocol, matches nothing, and the entry is skipped;
                    // a non-numeric id is skipped too.
                    val protocolStr = fileName.substringAfter("_")
                    val protocol = when (protocolStr) {
                        "SS_XR_SYSPR" -> VpnConfigProtocol.SS_XR_SYSPR
                        "TCP" -> VpnConfigProtocol.TCP
                        "UDP" -> VpnConfigProtocol.UDP
                        "RIFT" -> VpnConfigProtocol.RIFT
                        "WIREGUARD" -> VpnConfigProtocol.WIREGUARD
                        "SS_XR_PR" -> VpnConfigProtocol.SS_XR_PR
                        else -> null
                    }

                    if (serverId != null && protocol != null) {
                        results.add(ExtractedConfig(serverId, protocol, content))
                    }
                }
            }

            AppLogger.d("ArchiveHelper", "Extraction finished. Found ${results.size} configs.")

            // An archive with no usable entries leaves stored configs untouched.
            if (results.isNotEmpty()) {
                val locations = results.map {
                    VpnConfigEntity(
                        serverId = it.serverId,
                        protocol = it.protocol,
                        configJson = it.content.encryptContent(),
                    )
                }
                LocationsRepository.getInstance().cacheLocations(locations)
                AppLogger.i("ArchiveHelper", "All configs saved to DB successfully. Found ${locations.size} configs.")
            }

        } catch (e: Exception) {
            // Any failure while opening, reading or saving is only logged, so callers see the same
            // outcome as an archive without configs.
            AppLogger.e("ArchiveHelper", "7z Error: ${e.message}")
        } finally {
            // The archive is closed before the file it reads from, and errors while closing are
            // ignored.
            try {
                inArchive?.close()
                raf?.close()
            } catch (_: Exception) {}
        }
    }
}
