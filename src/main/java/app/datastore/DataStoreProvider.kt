/*
 * Creates and keeps the single DataStore for the remote address, serialized as protobuf in a file
 * under datastore/ in the app's files directory.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import com.jalvonia.android.data.proto.RemoteAddressProto
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * The one DataStore of the remote address (a DataStore must be the only one on its file in a process).
 */
object DataStoreProvider {
    private const val FILE_NAME = "remote_address.pb"

    @Volatile
    private var dataStore: DataStore<RemoteAddressProto>? = null

    /**
     * Double-checked locking: the volatile read skips the lock once the store exists, and the
     * second check inside the lock stops two threads that both saw null from each creating a store
     * on the same file.
     */
    fun createDataStore(context: Context): DataStore<RemoteAddressProto> =
        dataStore ?: synchronized(this) {
            dataStore ?: DataStoreFactory.create(
                serializer = RemoteAddressSerializer,
                produceFile = { File(context.applicationContext.filesDir, "datastore/$FILE_NAME") },
            ).also { dataStore = it }
        }

    private object RemoteAddressSerializer : Serializer<RemoteAddressProto> {
        /**
         * An empty proto is what readers get before anything has been written.
         */
        override val defaultValue: RemoteAddressProto = RemoteAddressProto.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): RemoteAddressProto =
            try {
                RemoteAddressProto.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // Wrapping the parse error in CorruptionException makes DataStore report the file
                // as corrupt rather than as some other read failure.
                throw CorruptionException("Cannot read the remote address", e)
            }

        override suspend fun writeTo(t: RemoteAddressProto, output: OutputStream) = t.writeTo(output)
    }
}
