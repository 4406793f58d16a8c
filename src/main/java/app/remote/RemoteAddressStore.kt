/*
 * Persists a single RemoteAddress in a proto DataStore and reads it back. Proto fields cannot be
 * null, so saveAddress encodes absent values as empty strings, zeros or false plus has-flags, and
 * loadAddress reverses that mapping.
 */
package app.remote

import androidx.datastore.core.DataStore
import com.valtavo.kotlinapiclient.model.RemoteAddress
import com.jalvonia.android.JalvoNiaApp
import com.jalvonia.android.data.proto.RemoteAddressProto
import app.datastore.DataStoreProvider
import kotlinx.coroutines.flow.firstOrNull

class RemoteAddressStore(
    private val dataStore: DataStore<RemoteAddressProto> =
        DataStoreProvider.createDataStore(JalvoNiaApp.instance)
) {
    suspend fun saveAddress(address: RemoteAddress) {
        // The previous proto is ignored; each save replaces the whole stored value.
        dataStore.updateData { proto ->
            RemoteAddressProto.newBuilder()
                .setError(address.error)
                .setErrorCode(address.errorCode ?: 0)
                .setHasErrorCode(address.errorCode != null)
                .setRemoteAddress(address.remoteAddress ?: "")
                .setCountry(address.country ?: "")
                .setIsCensoredCountry(address.isCensoredCountry ?: false)
                .setZoogAddress(address.zoogAddress ?: "")
                .setLatitude(address.latitude ?: 0.0)
                .setHasLatitude(address.latitude != null)
                .setLongitude(address.longitude ?: 0.0)
                .setHasLongitude(address.longitude != null)
                .build()
        }
    }


    suspend fun loadAddress(): RemoteAddress? {
        val proto = dataStore.data.firstOrNull() ?: return null

        // The default instance means nothing was saved. It also matches a saved address whose
        // error is false and whose other fields are all null or empty, which therefore loads as
        // null.
        if (proto == RemoteAddressProto.getDefaultInstance()) {
            return null
        }

        // A null isCensoredCountry comes back as false, and saved empty strings come back as null.
        return RemoteAddress(
            error = proto.error,
            errorCode = if (proto.hasErrorCode) proto.errorCode else null,
            remoteAddress = proto.remoteAddress.ifEmpty { null },
            country = proto.country.ifEmpty { null },
            isCensoredCountry = proto.isCensoredCountry,
            zoogAddress = proto.zoogAddress.ifEmpty { null },
            latitude = if (proto.hasLatitude) proto.latitude else null,
            longitude = if (proto.hasLongitude) proto.longitude else null
        )
    }
}
