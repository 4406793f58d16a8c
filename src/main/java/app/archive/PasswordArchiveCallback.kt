/*
 * Returns the same fixed password whenever the 7z library asks for one while opening an archive,
 * and ignores progress reports.
 */
package app.archive

import net.sf.sevenzipjbinding.IArchiveOpenCallback
import net.sf.sevenzipjbinding.ICryptoGetTextPassword

class PasswordArchiveCallback(private val password: String) : IArchiveOpenCallback, ICryptoGetTextPassword {
    override fun setTotal(files: Long?, bytes: Long?) {}
    override fun setCompleted(files: Long?, bytes: Long?) {}
    override fun cryptoGetTextPassword(): String = password
}
